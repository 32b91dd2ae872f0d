/*
 * Handles the reply for the chat room list. It hides loading, parses the JSON, sets the activity's
 * loaded flag from the nickname field, and rebuilds the rooms list from the data array. When at
 * least one room arrives, it binds a new RoomAdapter whose room clicks go to
 * RoomItemClickListener, which reads loaded and rooms back through this callback's activity.
 * Failed requests and malformed JSON show a toast; a nonzero errcode goes to
 * ErrorHandler.handleErrorCode.
 */
package com.tech.hope.lottery.buylottery.chat;

import com.tech.hope.bean.Profile;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

final class GameRoomListCallback extends StringCallback {

    final GameRoomListActivity activity;
    GameRoomListCallback(final GameRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(final String response, int id) {
        activity.hideLoading();
        if (response == null)
            return;

        final String responseStr = response.toString();
        Logger.info("GameRoomListActivity", "聊天房间列表的response ：" + responseStr);

        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // A missing or non-numeric errcode throws JSONException and ends in the error toast
            // below.
            int errorCode = jsonObject.getInt("errcode");
            String errorMessage = jsonObject.optString("errmsg");
            if (errorCode == 0) {
                // Clearing instead of replacing keeps one list object, so a repeated reply does
                // not leave stale rooms behind the new ones.
                if (activity.rooms == null) {
                    activity.rooms = new ArrayList<>();
                } else {
                    activity.rooms.clear();
                }

                // "1" means the user already has a chat nickname
                String nicknameStatus = jsonObject.optString("nickname");
                // Any value other than "1", including a missing key, sets loaded to false, so a
                // room tap opens the nickname dialog instead of the room.
                if (nicknameStatus.equals("1")) {
                    activity.loaded = true;
                } else {
                    activity.loaded = false;
                }

                final JSONArray array = jsonObject.getJSONArray("data");
                JSONObject dataObject = null;
                Profile profile = null;
                for (int i = 0; i < array.length(); i++) {
                    dataObject = array.getJSONObject(i);
                    profile = new Profile();
                    // id is stored with setName and name with setScore; RoomItemClickListener
                    // reads them back with getName as the room id and getScore as the title, so
                    // both sides must keep this pairing.
                    profile.setName(dataObject.optString("id"));
                    profile.setTitle(dataObject.optString("lottery_id"));
                    profile.setScore(dataObject.optString("name"));
                    profile.setRank(dataObject.optString("pic"));
                    profile.setLevel(dataObject.optString("group_id"));
                    profile.setTag(dataObject.optString("min_balance"));
                    profile.setIcon(dataObject.optString("count"));

                    activity.rooms.add(profile);
                }

                // Rooms become clickable only once this adapter is set; with an empty data array
                // no adapter or click listener is attached.
                if (activity.rooms != null && activity.rooms.size() > 0) {
                    GameRoomListActivity.RoomAdapter mAdapter = activity.new RoomAdapter();
                    // The listener holds this callback, not the activity, and reaches rooms
                    // through it, so a click position indexes the list filled above.
                    mAdapter.setOnRoomClickListener(new RoomItemClickListener(this));
                    activity.roomList.setAdapter(mAdapter);
                }
            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMessage);
            }
        } catch (JSONException e) {
            // JSON errors are printed and reported with a toast.
            e.printStackTrace();
            ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        }

    }

}
