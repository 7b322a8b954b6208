/*
 * Serializable value for one circle. It is passed in intents, as YYContactsListUI reads it, and
 * stored row by row by YYCircleListManager. All fields are fixed except the unread count.
 */
package com.evdazo.f3.android.module.snsc;

import java.io.Serializable;

/**
 * A circle as the circle server lists it for the user: audit status 1 is approved, default
 * circle 1 is open to everyone.
 */
public class YYCircle implements Serializable {

	/**
	 * A fixed serial version, so Java serialization does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private final int id;
	private final String cname;
	private final int auditStatus;
	private final int defaultCircle;
	private final int isAdmin;
	/**
	 * The only mutable field, so the count can change without rebuilding the circle.
	 */
	private int noReadCount;

	public YYCircle(int id, String cname, int auditStatus, int defaultCircle, int isAdmin, int noReadCount) {
		this.id = id;
		this.cname = cname;
		this.auditStatus = auditStatus;
		this.defaultCircle = defaultCircle;
		this.isAdmin = isAdmin;
		this.noReadCount = noReadCount;
	}

	public int getId() {
		return id;
	}

	public String getCname() {
		return cname;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public int getDefaultCircle() {
		return defaultCircle;
	}

	public int getIsAdmin() {
		return isAdmin;
	}

	public int getNoReadCount() {
		return noReadCount;
	}

	public void setNoReadCount(int noReadCount) {
		this.noReadCount = noReadCount;
	}
}
