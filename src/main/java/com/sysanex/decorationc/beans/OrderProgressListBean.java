/*
 * Models one page of order progress records with paging and status fields. The outer object
 * carries page number, page size, total count, a success flag and an error message, all kept as
 * raw strings and never parsed, plus a list of nested ProgressList entries, one per progress step.
 * Accessors only read or assign fields, so nothing is checked or converted here. The accessor
 * names use different letter casing from the fields they back; for example getPagesize returns
 * PageSize.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

public class OrderProgressListBean implements Serializable{

	/**
	 * Page, PageSize and Count stay strings, so callers must parse them before doing arithmetic
	 * such as working out whether another page exists.
	 */
	private String Page;

	private String PageSize;

	private String Count;

	private String IsSuccess;

	private String ErrorMessage;

	/**
	 * Null until set; the getter hands back this same list object, so a caller that adds or
	 * removes items changes this bean's contents.
	 */
	private List<ProgressList> ProgressList;

	public String getPage() {
		return Page;
	}

	public void setPage(String page) {
		this.Page = page;
	}

	public String getPagesize() {
		return PageSize;
	}

	public void setPagesize(String pagesize) {
		this.PageSize = pagesize;
	}

	public String getCount() {
		return Count;
	}

	public void setCount(String count) {
		this.Count = count;
	}

	public String getIssuccess() {
		return IsSuccess;
	}

	public void setIssuccess(String issuccess) {
		this.IsSuccess = issuccess;
	}

	public String getErrormessage() {
		return ErrorMessage;
	}

	public void setErrormessage(String errormessage) {
		this.ErrorMessage = errormessage;
	}

	public List<ProgressList> getProgresslist() {
		return ProgressList;
	}

	public void setProgresslist(List<ProgressList> progresslist) {
		this.ProgressList = progresslist;
	}

	@Override
	public String toString() {
		// Null fields print as the word null; the progress list prints through List.toString,
		// which calls each ProgressList.toString in turn.
		return "OrderProgressListBean{"
				+ "Page='" + Page + '\''
				+ ", PageSize='" + PageSize + '\''
				+ ", Count='" + Count + '\''
				+ ", IsSuccess='" + IsSuccess + '\''
				+ ", ErrorMessage='" + ErrorMessage + '\''
				+ ", ProgressList=" + ProgressList
				+ '}';
	}

	/**
	 * Static, so entries can be built without an outer bean; each entry holds one progress step's
	 * ids, author, text, image link, place and creation time as strings.
	 */
	public static class ProgressList implements Serializable {

		private String ProgressID;
		private String OrderID;
		/**
		 * Unlike its siblings this field name starts in lowercase, and its accessors are
		 * getUserlogo and setUserlogo.
		 */
		private String userlogo;
		private String ProcessId;
		private String ProcessName;
		private String UserTrueName;
		private String Content;
		private String ProgressImageUrl;
		private String Address;
		private String CreateTime;

		public String getProgressid() {
			return ProgressID;
		}

		public void setProgressid(String progressid) {
			this.ProgressID = progressid;
		}

		public String getOrderid() {
			return OrderID;
		}

		public void setOrderid(String orderid) {
			this.OrderID = orderid;
		}

		public String getUserlogo() {
			return userlogo;
		}

		public void setUserlogo(String userlogo) {
			this.userlogo = userlogo;
		}

		public String getProcessid() {
			return ProcessId;
		}

		public void setProcessid(String processid) {
			this.ProcessId = processid;
		}

		public String getProcessname() {
			return ProcessName;
		}

		public void setProcessname(String processname) {
			this.ProcessName = processname;
		}

		public String getUsertruename() {
			return UserTrueName;
		}

		public void setUsertruename(String usertruename) {
			this.UserTrueName = usertruename;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String content) {
			this.Content = content;
		}

		public String getProgressimageurl() {
			return ProgressImageUrl;
		}

		public void setProgressimageurl(String progressimageurl) {
			this.ProgressImageUrl = progressimageurl;
		}

		public String getAddress() {
			return Address;
		}

		public void setAddress(String address) {
			this.Address = address;
		}

		public String getCreatetime() {
			return CreateTime;
		}

		public void setCreatetime(String createtime) {
			this.CreateTime = createtime;
		}

		@Override
		public String toString() {
			return "ProgressList{" +
					"ProgressID='" + ProgressID + '\'' +
					", OrderID='" + OrderID + '\'' +
					", userlogo='" + userlogo + '\'' +
					", ProcessId='" + ProcessId + '\'' +
					", ProcessName='" + ProcessName + '\'' +
					", UserTrueName='" + UserTrueName + '\'' +
					", Content='" + Content + '\'' +
					", ProgressImageUrl='" + ProgressImageUrl + '\'' +
					", Address='" + Address + '\'' +
					", CreateTime='" + CreateTime + '\'' +
					'}';
		}
	}
}
