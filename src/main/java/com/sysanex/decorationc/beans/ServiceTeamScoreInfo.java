/*
 * Carries a success flag, an error message and a list of service team members, each with the score
 * and remark given to them, all as strings. The nested ServiceList is a separate type from the one
 * in ServicePersonListInfo despite the shared simple name, so code that uses both must qualify
 * each by its outer class. Accessors only read and write fields.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

public class ServiceTeamScoreInfo implements Serializable{

	private String IsSuccess;
	private String ErrorMessage;
	/**
	 * Null until set; the getter returns this same list object.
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
		return "ServiceTeamScoreInfo{" +
				"IsSuccess='" + IsSuccess + '\'' +
				", ErrorMessage='" + ErrorMessage + '\'' +
				", ServiceList=" + ServiceList +
				'}';
	}

	/**
	 * Static, unlike the entry type in ServicePersonListInfo, so entries can be created on their
	 * own without an outer instance.
	 */
	public static class ServiceList implements Serializable{

		private String UserId;
		private String UserName;
		private String UserTrueName;
		private String PositionName;
		private String Content;
		/**
		 * Score and State arrive as strings; any numeric use or range check is left to the caller
		 * after parsing.
		 */
		private String Score;
		private String State;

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

		public String getPositionName() {
			return PositionName;
		}

		public void setPositionName(String PositionName) {
			this.PositionName = PositionName;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String Content) {
			this.Content = Content;
		}

		public String getScore() {
			return Score;
		}

		public void setScore(String Score) {
			this.Score = Score;
		}

		public String getState() {
			return State;
		}

		public void setState(String State) {
			this.State = State;
		}

		@Override
		public String toString() {
			return "ServiceList{" +
					"UserId='" + UserId + '\'' +
					", UserName='" + UserName + '\'' +
					", UserTrueName='" + UserTrueName + '\'' +
					", PositionName='" + PositionName + '\'' +
					", Content='" + Content + '\'' +
					", Score='" + Score + '\'' +
					", State='" + State + '\'' +
					'}';
		}
	}
}
