/*
 * Holds a count, a status pair and a list of Recommends elements, all scalars as Strings, with
 * accessors and a toString. It has no page or page-size fields, unlike the paged list classes in
 * this package.
 */
package com.sysanex.decorationc.beans;

import bean.Recommends;

import java.io.Serializable;
import java.util.List;

public class EffectImageRecommend implements Serializable {

    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Serializing an instance succeeds only if this list and each Recommends element are
     * serializable. This class declares Serializable but cannot enforce that for the element type.
     */
    private List<Recommends> Recommends;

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

    public List<Recommends> getRecommends() {
        return Recommends;
    }

    public void setRecommends(List<Recommends> recommends) {
        this.Recommends = recommends;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        this.Count = count;
    }

    @Override
    public String toString() {
        // Count prints first here even though its accessors come last. The order is fixed by this
        // string, not by declaration.
        return "EffectImageRecommend{" +
                "Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Recommends=" + Recommends +
                '}';
    }
}
