/*
 * Carries a signed-in account's profile and VIP fields and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must read and write the
 * same fields in the same order, since a Parcel holds no field names. CREATOR is the hook Android
 * uses to rebuild a User from a Parcel.
 */
package com.jaltanor.core.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
	private String id;
	private String loginName;
	private String name;
	private String nickName;
	private String avator;
	private String phone;
	/**
	 * The VIP fields have package access; the two times are kept as strings and are not parsed in
	 * this class.
	 */
	Integer vipLevel;
	String vipStartTime;
	String vipTerminateTime;
	public String getAvator() {
		return avator;
	}

	public String getId() {
		return id;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public Integer getVipLevel() {
		return vipLevel;
	}

	public String getVipStartTime() {
		return vipStartTime;
	}

	public String getVipTerminateTime() {
		return vipTerminateTime;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVipLevel(Integer vipLevel) {
		this.vipLevel = vipLevel;
	}


	public void setVipStartTime(String vipStartTime) {
		this.vipStartTime = vipStartTime;
	}

	public void setVipTerminateTime(String vipTerminateTime) {
		this.vipTerminateTime = vipTerminateTime;
	}

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public User() {
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the reads in User(Parcel); adding a field means adding it at
		// the same position in both.
		dest.writeString(id);
		dest.writeString(loginName);
		dest.writeString(name);
		dest.writeString(nickName);
		dest.writeString(avator);
		dest.writeString(phone);
		// A null vipLevel is written as 0, so after a round trip null and level 0 can no longer be
		// told apart.
		dest.writeInt(vipLevel==null?0:vipLevel);
		dest.writeString(vipStartTime);
		dest.writeString(vipTerminateTime);
	}

	/**
	 * Android looks up this public static field by the name CREATOR when unparcelling.
	 */
	public static final Creator<User> CREATOR = new Creator<User>() {
		// 从序列化后的对象中创建原始对象
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		// 创建指定长度的原始对象数组
		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};

	public User(String id, String loginName, String name, String nickName, String avator, String phone, Integer vipLevel, String vipStartTime, String vipTerminateTime) {
		this.id = id;
		this.loginName = loginName;
		this.name = name;
		this.nickName = nickName;
		this.avator = avator;
		this.phone = phone;
		this.vipLevel = vipLevel;
		this.vipStartTime = vipStartTime;
		this.vipTerminateTime = vipTerminateTime;
	}

	public User(Parcel source) {
		this.id = source.readString();
		this.loginName = source.readString();
		this.name = source.readString();
		this.nickName = source.readString();
		this.avator = source.readString();
		this.phone = source.readString();
		// readInt always yields a number, so vipLevel is never null after unparcelling.
		this.vipLevel = source.readInt();
		this.vipStartTime = source.readString();
		this.vipTerminateTime = source.readString();
	}
}
