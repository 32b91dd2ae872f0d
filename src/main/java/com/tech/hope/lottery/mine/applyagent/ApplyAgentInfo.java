/*
 * Holds the agent data copied from the response's data object by parseData and read by the
 * activity's views and listeners.
 */
package com.tech.hope.lottery.mine.applyagent;

import org.json.JSONArray;

public class ApplyAgentInfo {
    /**
     * status and both counts are kept as the raw strings from the response.
     */
    private String status;
    private String applyTimes;
    private String failTimes;
    private String appUrl;
    /**
     * Both arrays start empty so their length can be read before parseData runs; a setter given
     * null replaces that default with null.
     */
    private JSONArray pcUrls=new JSONArray();
    private JSONArray agentExplain=new JSONArray();

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setApplyTimes(String applyTimes) {
        this.applyTimes = applyTimes;
    }

    public String getApplyTimes() {
        return applyTimes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONArray getPcUrls() {
        return pcUrls;
    }

    public JSONArray getAgentExplain() {
        return agentExplain;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setFailTimes(String failTimes) {
        this.failTimes = failTimes;
    }

    public String getFailTimes() {
        return failTimes;
    }

    public void setAgentExplain(JSONArray agentExplain) {
        this.agentExplain = agentExplain;
    }

    public void setPcUrls(JSONArray pcUrls) {
        this.pcUrls = pcUrls;
    }
}
