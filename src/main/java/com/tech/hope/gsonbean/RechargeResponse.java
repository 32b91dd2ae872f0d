/*
 * Holds a nested tree of string fields: the top object carries balance, notice, proportion and
 * current plus a ListBean list, each ListBean holds two ChannelListBean lists, and each
 * ChannelListBean holds a RangeBean and a BankListBean list whose items may carry their own
 * RangeBean. Every level implements Parcelable, so the whole tree can travel in an Intent or
 * Bundle; each writeToParcel writes its fields in a fixed order, and the matching protected
 * constructor reads them back in exactly that order, recursing into child lists through their
 * CREATORs.
 */
package com.tech.hope.gsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RechargeResponse implements Parcelable {

    public String balance;
    public String notice;
    public String proportion;
    public String current;
    public List<ListBean> list;

    /**
     * Leaves every field null so the object can be built empty and filled through its public
     * fields; the Parcel constructor is reached only through CREATOR.
     */
    public RechargeResponse () {
    }

    /**
     * Reads notice, proportion, current, balance, then the list, the order writeToParcel uses
     * rather than the declaration order; a Parcel stores no field names, so swapping two reads
     * would silently put, say, the notice text into proportion.
     */
    protected RechargeResponse (Parcel in) {
        notice = in.readString();
        proportion = in.readString();
        current = in.readString();
        balance = in.readString();
        // writeTypedList stores no class name, so the reader must supply ListBean.CREATOR; a list
        // written as null comes back null rather than empty.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notice);
        dest.writeString(proportion);
        dest.writeString(current);
        dest.writeString(balance);
        // Calls each ListBean's writeToParcel in turn, flattening the nested lists into this same
        // Parcel after balance.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written anywhere in this tree.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by reflection to rebuild instances; newArray supplies a
     * typed array for array reads.
     */
    public static final Creator<RechargeResponse> CREATOR = new Creator<RechargeResponse>() {
        @Override
        public RechargeResponse createFromParcel(Parcel in) {
            return new RechargeResponse(in);
        }

        @Override
        public RechargeResponse[] newArray(int size) {
            return new RechargeResponse[size];
        }
    };

    /**
     * One entry of the top-level list: display strings plus support_list and account_list, which
     * share the ChannelListBean element type and CREATOR.
     */
    public static class ListBean implements Parcelable {

        public String name;
        public String pic;
        public String bank_type;
        public String show_type;
        public String title;
        public String input;
        public List<ChannelListBean> support_list;
        public List<ChannelListBean> account_list;

        public ListBean () {
        }

        /**
         * Reads the six strings, then support_list before account_list, mirroring writeToParcel.
         */
        protected ListBean (Parcel in) {
            name = in.readString();
            pic = in.readString();
            bank_type = in.readString();
            show_type = in.readString();
            title = in.readString();
            input = in.readString();
            support_list = in.createTypedArrayList(ChannelListBean.CREATOR);
            account_list = in.createTypedArrayList(ChannelListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeString(bank_type);
            dest.writeString(show_type);
            dest.writeString(title);
            dest.writeString(input);
            dest.writeTypedList(support_list);
            dest.writeTypedList(account_list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Channel entry with many string fields, an optional RangeBean and a BankListBean list;
         * min and max exist both here and inside range, and both pairs travel separately through
         * the Parcel.
         */
        public static class ChannelListBean implements Parcelable {

            public String account_name;
            public String address;
            public String account;
            public String bank_name;
            public String account_id;
            public String qrcode;
            public String show_remark;
            public String support_id;
            public String range_type;
            public RangeBean range;
            public List<BankListBean> bank_list;
            public String support_name;
            public String min;
            public String max;
            public String sid;
            public String url; // 支付跳转链接
            public String app;// 支付app
            public List<String> multiple;// 可选择的金额
            public String account_sort; // 充值渠道排序

            public ChannelListBean () {
            }

            /**
             * This read order (support_name, sid, bank_list, account_id, and so on) is unrelated
             * to the declaration order and must follow writeToParcel field by field; a new field
             * has to go in at the same position in both methods, or every later value shifts.
             */
            protected ChannelListBean (Parcel in) {
                support_name = in.readString();
                sid = in.readString();
                bank_list = in.createTypedArrayList(BankListBean.CREATOR);
                account_id = in.readString();
                account_sort = in.readString();
                support_id = in.readString();
                // writeParcelable stores the class name, so a class loader is passed to resolve
                // RangeBean; a null range is written as null and read back as null.
                range = in.readParcelable(RangeBean.class.getClassLoader());
                show_remark = in.readString();
                range_type = in.readString();
                bank_name = in.readString();
                account = in.readString();
                account_name = in.readString();
                address = in.readString();
                min = in.readString();
                max = in.readString();
                // Pairs with writeStringList; a null multiple list stays null.
                multiple = in.createStringArrayList();
                qrcode = in.readString();
                app = in.readString();
                url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(support_name);
                dest.writeString(sid);
                dest.writeTypedList(bank_list);
                dest.writeString(account_id);
                dest.writeString(account_sort);
                dest.writeString(support_id);
                // Passes flags on unchanged so the nested RangeBean is written in the same
                // context.
                dest.writeParcelable(range, flags);
                dest.writeString(show_remark);
                dest.writeString(range_type);
                dest.writeString(bank_name);
                dest.writeString(account);
                dest.writeString(account_name);
                dest.writeString(address);
                dest.writeString(min);
                dest.writeString(max);
                dest.writeStringList(multiple);
                dest.writeString(qrcode);
                dest.writeString(app);
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ChannelListBean> CREATOR = new Creator<ChannelListBean>() {
                @Override
                public ChannelListBean createFromParcel(Parcel in) {
                    return new ChannelListBean(in);
                }

                @Override
                public ChannelListBean[] newArray(int size) {
                    return new ChannelListBean[size];
                }
            };

            /**
             * Per-bank item nested under a channel, with its own optional RangeBean written the
             * same way as in ChannelListBean.
             */
            public static class BankListBean implements Parcelable {
                public BankListBean () {
                }

                public String account_id;
                public String support_id;
                public RangeBean range;
                public String range_type;
                public String show_remark;
                public String bank_name;

                /**
                 * Reads in declaration order, the same order writeToParcel writes.
                 */
                protected BankListBean (Parcel in) {
                    account_id = in.readString();
                    support_id = in.readString();
                    range = in.readParcelable(RangeBean.class.getClassLoader());
                    range_type = in.readString();
                    show_remark = in.readString();
                    bank_name = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(account_id);
                    dest.writeString(support_id);
                    dest.writeParcelable(range, flags);
                    dest.writeString(range_type);
                    dest.writeString(show_remark);
                    dest.writeString(bank_name);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<BankListBean> CREATOR = new Creator<BankListBean>() {
                    @Override
                    public BankListBean createFromParcel(Parcel in) {
                        return new BankListBean(in);
                    }

                    @Override
                    public BankListBean[] newArray(int size) {
                        return new BankListBean[size];
                    }
                };
            }
        }

        /**
         * Min and max string pair referenced from both ChannelListBean and BankListBean; it is
         * written with writeParcelable, so its CREATOR is found through the class name stored in
         * the Parcel.
         */
        public static class RangeBean implements Parcelable {

            public String min;
            public String max;

            public RangeBean () {
            }

            protected RangeBean (Parcel in) {
                min = in.readString();
                max = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(min);
                dest.writeString(max);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RangeBean> CREATOR = new Creator<RangeBean>() {
                @Override
                public RangeBean createFromParcel(Parcel in) {
                    return new RangeBean(in);
                }

                @Override
                public RangeBean[] newArray(int size) {
                    return new RangeBean[size];
                }
            };
        }
    }
}
