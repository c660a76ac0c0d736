package com.cloud.api.generic;

import java.util.List;

/**
 * One page of a list; hasNextPage is 1 when more items follow.
 */
public class DataList<T> {
	private List<T> list;
	private Integer hasNextPage;

	public List<T> getList() {
		return list;
	}

	public Integer getHasNextPage() {
		return hasNextPage;
	}
}
