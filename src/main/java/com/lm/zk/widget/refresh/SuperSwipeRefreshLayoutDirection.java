/*
 * Enum of swipe directions, each tagged with an int code that getFromInt finds by scanning
 * values().
 */
package com.lm.zk.widget.refresh;

public enum SuperSwipeRefreshLayoutDirection {

	/**
	 * 顶部
	 */
	TOP(0),

	/**
	 * 底部
	 */
	BOTTOM(1),

	/**
	 * 顶部和底部
	 */
	BOTH(2);

	private int mValue;

	SuperSwipeRefreshLayoutDirection(int value) {

		this.mValue = value;
	}

	public static SuperSwipeRefreshLayoutDirection getFromInt(int value) {

		for (SuperSwipeRefreshLayoutDirection action : values()) {

			if (action.mValue == value) {

				return action;
			}
		}

		// Codes that match no constant, e.g. 7, fall back to BOTH.
		return BOTH;
	}
}
