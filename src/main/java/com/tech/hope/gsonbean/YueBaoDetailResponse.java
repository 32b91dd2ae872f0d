/*
 * Parcelable holder for one record of eight nullable string fields; writeToParcel and the
 * protected Parcel constructor handle them in the same order (id, order_num, amount,
 * calculate_amount, type, create_time, type_txt, remark), and CREATOR rebuilds instances through
 * that constructor.
 */
package com.tech.hope.gsonbean;

import android.os.Parcel;
import android.os.Parcelable;

public class YueBaoDetailResponse implements Parcelable {

    public String calculate_amount;
    public String create_time;
    public String remark;
    public String id;
    public String amount;
    public String type;
    public String type_txt;
    public String order_num;

    public YueBaoDetailResponse() {
    }

    /**
     * The order differs from the declarations but must track writeToParcel exactly, since a Parcel
     * holds only values; reading amount first, for example, would put the id value into amount and
     * shift every later field.
     */
    protected YueBaoDetailResponse(Parcel in) {
        id = in.readString();
        order_num = in.readString();
        amount = in.readString();
        calculate_amount = in.readString();
        type = in.readString();
        create_time = in.readString();
        type_txt = in.readString();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(order_num);
        dest.writeString(amount);
        dest.writeString(calculate_amount);
        dest.writeString(type);
        dest.writeString(create_time);
        dest.writeString(type_txt);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YueBaoDetailResponse> CREATOR = new Creator<YueBaoDetailResponse>() {
        @Override
        public YueBaoDetailResponse createFromParcel(Parcel in) {
            return new YueBaoDetailResponse(in);
        }

        @Override
        public YueBaoDetailResponse[] newArray(int size) {
            return new YueBaoDetailResponse[size];
        }
    };
}
