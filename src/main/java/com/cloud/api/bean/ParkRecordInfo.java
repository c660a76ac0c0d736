/*
 * One parking session's bill: car park, plate, entry and exit times, amounts owed, complaint state
 * and a list of payment records. It implements Serializable, so a whole record can pass through
 * Java serialization. That also requires a non-null payRecords list and each of its elements to be
 * serializable. Accessors store and return values unchanged and compute nothing; for example,
 * parkPeriodTime is not derived here from parkStartTime and parkEndTime.
 */
package com.cloud.api.bean;

import java.io.Serializable;
import java.util.List;

public class ParkRecordInfo implements Serializable {
	private String parkingName;//停车场名称
	private Integer plateColor;//车牌颜色 0 前端提交callID 1 蓝色 2 黄色 3 白色 4 黑色 5 绿色 6 其它颜色 
	private Integer busiType;//业务类型 0 月卡 1 场 2 优惠券
	private String parkEndTime;
	private String parkingCode;//编号 订单
	private String uniqueId;// 账单id
	/**
	 * Unlike the other numeric fields, this one is a primitive int. A record whose source omits it
	 * therefore gets 0 rather than null, and 0 cannot be told apart from a real id.
	 */
	private int recordId;//账单id

	private String plateNo;
	private String parkPeriodTime;//停车时长 84分钟
	private String parkingAddr;//停车场地址
	/**
	 * Both amounts are nullable Integers set independently. shouldPayLeft is never recomputed from
	 * shouldPayTotal and payRecords, so a caller that records a payment must update it itself.
	 */
	private Integer shouldPayTotal;//2585 总停车费用  如果是优惠券或月卡就是0  单位 分
	private Integer shouldPayLeft;//2583  剩余应支付 单位 分
	private String payRuleDes;//停车费计费规则  (费率：6元/时 ; 最高消费：30元)
	private String parkStartTime;//入场时间
	/*
	 * 是否申诉 0 未申诉 1申诉 2 已通过 3 未通过
	 */
	private Integer complainState;
	private Integer parkId;//停车场id
	private String berthNo;//泊位号
	/**
	 * Stays null when it is never set, so check for null before iterating.
	 */
	private List<BillPayRecordInfo> payRecords;//缴费记录

	public Integer getComplainState() {
		return complainState;
	}

	public void setComplainState(Integer complainState) {
		this.complainState = complainState;
	}

	public String getParkStartTime() {
		return parkStartTime;
	}

	public void setParkStartTime(String parkStartTime) {
		this.parkStartTime = parkStartTime;
	}

	public String getParkPeriodTime() {
		return parkPeriodTime;
	}

	public void setParkPeriodTime(String parkPeriodTime) {
		this.parkPeriodTime = parkPeriodTime;
	}

	public String getParkingCode() {
		return parkingCode;
	}

	public void setParkingCode(String parkingCode) {
		this.parkingCode = parkingCode;
	}

	public String getParkingName() {
		return parkingName;
	}

	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}

	public String getPayRuleDes() {
		return payRuleDes;
	}

	public void setPayRuleDes(String payRuleDes) {
		this.payRuleDes = payRuleDes;
	}

	public Integer getPlateColor() {
		return plateColor;
	}

	public void setPlateColor(Integer plateColor) {
		this.plateColor = plateColor;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public Integer getShouldPayLeft() {
		return shouldPayLeft;
	}

	public void setShouldPayLeft(Integer shouldPayLeft) {
		this.shouldPayLeft = shouldPayLeft;
	}

	public Integer getShouldPayTotal() {
		return shouldPayTotal;
	}

	public void setShouldPayTotal(Integer shouldPayTotal) {
		this.shouldPayTotal = shouldPayTotal;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public Integer getBusiType() {
		return busiType;
	}

	public void setBusiType(Integer busiType) {
		this.busiType = busiType;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getParkingAddr() {
		return parkingAddr;
	}

	public void setParkingAddr(String parkingAddr) {
		this.parkingAddr = parkingAddr;
	}

	public String getParkEndTime() {
		return parkEndTime;
	}

	public void setParkEndTime(String parkEndTime) {
		this.parkEndTime = parkEndTime;
	}

	private String stopPicture;
	/**
	 * isFinished is stored independently of parkEndTime; setting an end time does not set it.
	 */
	private Integer isFinished;

	public String getStopPicture() {
		return stopPicture;
	}

	public void setStopPicture(String stopPicture) {
		this.stopPicture = stopPicture;
	}

	public Integer getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(Integer isFinished) {
		this.isFinished = isFinished;
	}

	public Integer getParkId() {
		return parkId;
	}

	public void setParkId(Integer parkId) {
		this.parkId = parkId;
	}

	public String getBerthNo() {
		return berthNo;
	}

	public void setBerthNo(String berthNo) {
		this.berthNo = berthNo;
	}

	public List<BillPayRecordInfo> getPayRecords() {
		return payRecords;
	}

	public void setPayRecords(List<BillPayRecordInfo> payRecords) {
		this.payRecords = payRecords;
	}
}
