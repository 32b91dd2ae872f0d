/*
 * Handles the site-list reply: it closes the loading dialog, empties the activity's domains list,
 * parses the data field of the JSON object into a List<String> with Gson, then either builds the
 * adapter on the first reply or refills the shared list and notifies the adapter. On a network
 * error only the dialog is closed and a toast shown, so the list keeps its rows.
 */
package com.tech.hope.lottery.mine.domain;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.Call;

class ParkeDomainCallback extends StringCallback {
    final ParkeDomainActivity activity;

    ParkeDomainCallback(ParkeDomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.dismissLoading();
        // Emptied before parsing, so a reply that fails to parse leaves the list empty rather than
        // stale.
        this.activity.domains.clear();
        if (response != null) {
            List<String> result;
            try {
                // A reply that is not a JSON object, or has no data field (get returns null),
                // throws a RuntimeException here and ends in the catch with a toast and a null
                // result.
                JsonObject json = (new Gson()).fromJson(response, JsonElement.class).getAsJsonObject();
                String data = json.get("data").toString();
                result = new Gson().fromJson(data, (new ParkeDomainTypeToken(this)).getType());
            } catch (RuntimeException e) {
                ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
                result = null;
            }
            // On the first response the adapter is built around the parsed list itself, or around
            // the existing empty list when nothing was parsed.
            if (activity.adapter == null) {
                if (result != null) {
                    this.activity.domains = result;
                }
                activity.adapter = activity.new ParkeDomainAdapter(activity, this.activity.domains);
                activity.listView.setAdapter(activity.adapter);
            } else {
                // the adapter keeps the list it was created with, so refill that list
                if (result != null) {
                    this.activity.domains.addAll(result);
                }
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
