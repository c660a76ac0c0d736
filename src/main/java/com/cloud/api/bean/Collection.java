/*
 * Holds one parking lot the user collected: its record id, the parking lot it points to, the lot's
 * name and address, and its total number of spaces.
 */
package com.cloud.api.bean;

/**
 * A parking lot the user collected.
 */
public class Collection {
	private Integer collectionId;
	private Integer parkId;
	private String parkingName;
	private String parkingAddr;
	private Integer totalParkingSpaceNum;

	public Integer getCollectionId() {
		return collectionId;
	}

	public Integer getParkId() {
		return parkId;
	}

	public String getParkingName() {
		return parkingName;
	}

	public String getParkingAddr() {
		return parkingAddr;
	}

	public Integer getTotalParkingSpaceNum() {
		return totalParkingSpaceNum;
	}
}
