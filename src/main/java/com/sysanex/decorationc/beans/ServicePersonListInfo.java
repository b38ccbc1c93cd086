/*
 * Holds a success flag, an error message and a list of service staff entries. Each entry gives a
 * user's ids, names, position, avatar, mobile number and messaging account as strings. The getters
 * and setters only read and write the fields with matching names, and toString nests each entry's
 * own text form inside the outer one.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

public class ServicePersonListInfo implements Serializable {

	private String IsSuccess;
	private String ErrorMessage;
	/**
	 * Null until set; the getter returns this same list object, not a copy.
	 */
	private List<ServiceList> ServiceList;

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String ErrorMessage) {
		this.ErrorMessage = ErrorMessage;
	}

	public List<ServiceList> getServiceList() {
		return ServiceList;
	}

	public void setServiceList(List<ServiceList> ServiceList) {
		this.ServiceList = ServiceList;
	}

	@Override
	public String toString() {
		return "ServicePersonListInfo{" +
				"IsSuccess='" + IsSuccess + '\'' +
				", ErrorMessage='" + ErrorMessage + '\'' +
				", ServiceList=" + ServiceList +
				'}';
	}

	/**
	 * Not static, so every entry keeps a hidden reference to an enclosing ServicePersonListInfo
	 * and can only be created through one, as in outer.new ServiceList(); Java serialization of an
	 * entry also writes that outer object.
	 */
	public class ServiceList implements Serializable {

		/**
		 * UserId and PositionID are plain strings, so comparisons between entries must use equals
		 * rather than ==.
		 */
		private String UserId;
		private String UserName;
		private String UserTrueName;
		private String PositionID;
		private String PositionName;
		private String UserLogo;
		private String Mobile;
		private String IMAccount;

		public String getUserId() {
			return UserId;
		}

		public void setUserId(String UserId) {
			this.UserId = UserId;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String UserName) {
			this.UserName = UserName;
		}

		public String getUserTrueName() {
			return UserTrueName;
		}

		public void setUserTrueName(String UserTrueName) {
			this.UserTrueName = UserTrueName;
		}

		public String getPositionID() {
			return PositionID;
		}

		public void setPositionID(String PositionID) {
			this.PositionID = PositionID;
		}

		public String getPositionName() {
			return PositionName;
		}

		public void setPositionName(String PositionName) {
			this.PositionName = PositionName;
		}

		public String getUserLogo() {
			return UserLogo;
		}

		public void setUserLogo(String UserLogo) {
			this.UserLogo = UserLogo;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setMobile(String Mobile) {
			this.Mobile = Mobile;
		}

		public String getIMAccount() {
			return IMAccount;
		}

		public void setIMAccount(String IMAccount) {
			this.IMAccount = IMAccount;
		}

		@Override
		public String toString() {
			return "ServiceList{" +
					"UserId='" + UserId + '\'' +
					", UserName='" + UserName + '\'' +
					", UserTrueName='" + UserTrueName + '\'' +
					", PositionID='" + PositionID + '\'' +
					", PositionName='" + PositionName + '\'' +
					", UserLogo='" + UserLogo + '\'' +
					", Mobile='" + Mobile + '\'' +
					", IMAccount='" + IMAccount + '\'' +
					'}';
		}
	}
}
