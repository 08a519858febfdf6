/*
 * Handles the group-info response for the progress screen. On a "Success" code it stores citemid
 * and pid in the activity as strings, then starts two follow-up requests keyed by the new group
 * id. Parse errors are printed and swallowed, and failure only reaches the base class, so neither
 * path changes the screen.
 */
package com.zero.shop.activity;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class GroupInfoCallBack extends AjaxCallBack {

    final PinTuanProgressActivity activity;
    private final boolean showLoading;

    GroupInfoCallBack(PinTuanProgressActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(Object t) {
        parseGroupInfo((String) t);
    }

    /**
     * The two follow-up calls come after groupId is assigned because both take it as their
     * argument. showLoading is forwarded so that the status request knows whether it must close
     * the loading dialog.
     */
    public void parseGroupInfo(String json) {
        super.onSuccess(json);
        try {
            JSONObject data = new JSONObject(json);
            Object code = data.get("code");
            if (code.equals("Success")) {
                JSONObject msg = data.getJSONObject("msg");
                if (msg != null) {
                    activity.ctItemId = msg.getInt("citemid") + "";
                    activity.groupId = msg.getInt("pid") + "";
                    activity.requestOtherGroups(activity.groupId);
                    activity.loadGroupStatus(activity.groupId, showLoading);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
