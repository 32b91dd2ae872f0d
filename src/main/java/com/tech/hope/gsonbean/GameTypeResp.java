/*
 * Holds the game lobby reply: an error code, the ordered tab list, and for each group a list of
 * companies, each paired with its games. Callers read the nested lists through the getters.
 * CompanyBean's three-argument constructor and the GameBean setters let code build or change
 * entries outside parsing.
 */
package com.tech.hope.gsonbean;

import java.util.List;

/**
 * Game lobby response: the tab sort order and, per game group, its companies with their games.
 * Field names are the server's JSON keys, so Gson fills it.
 */
public class GameTypeResp {

    /**
     * Any of these keys missing from the JSON leaves its field at the default, so sort and data
     * can be null and callers must check before iterating.
     */
    public int errcode;
    public List<SortBean> sort;
    public List<DataBean> data;

    /**
     * One lobby tab: type is its key, name its title.
     */
    public static class SortBean {

        public String type;
        public String name;
    }

    /**
     * One game group: its id, its display name and the companies in it. The fields are private
     * with only getters, so Gson fills them by reflection and nothing else in this class changes
     * them.
     */
    public static class DataBean {

        private String group_id;
        private String group_name;
        private List<ListBean> list;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One company of a group and its games.
         */
        public static class ListBean {

            /**
             * Either field stays null when its key is absent from the group entry.
             */
            private CompanyBean company;
            private List<GameBean> game;

            public CompanyBean getCompany() {
                return company;
            }

            public void setCompany(CompanyBean company) {
                this.company = company;
            }

            public List<GameBean> getGame() {
                return game;
            }

            public void setGame(List<GameBean> game) {
                this.game = game;
            }

            /**
             * picResId is a local icon for the entries the app adds itself ("all", "more"); the
             * server's companies carry a pic URL instead.
             */
            public static class CompanyBean {

                private String id;
                private String name;
                private String pic;
                /**
                 * Stays 0 for companies parsed from JSON unless the JSON carries this key. A
                 * non-zero value comes only from the three-argument constructor.
                 */
                public int picResId;

                /**
                 * Gson can create instances through this no-argument constructor.
                 */
                public CompanyBean() {
                }

                /**
                 * Leaves pic null, so an entry built here has only its local icon.
                 */
                public CompanyBean(String id, String name, int picResId) {
                    this.id = id;
                    this.name = name;
                    this.picResId = picResId;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPic() {
                    return pic;
                }
            }

            /**
             * One game of a company. The setters let code fill or change an entry after parsing.
             */
            public static class GameBean {

                private String id;
                private String name;
                private String pic_s;
                private String company_id;
                private String company_name;
                private String group_id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPic_s() {
                    return pic_s;
                }

                public void setPic_s(String pic_s) {
                    this.pic_s = pic_s;
                }

                public String getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(String company_id) {
                    this.company_id = company_id;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public void setCompany_name(String company_name) {
                    this.company_name = company_name;
                }

                /**
                 * group_id has a setter but no getter here, so it can be written but not read back
                 * through this class.
                 */
                public void setGroup_id(String group_id) {
                    this.group_id = group_id;
                }
            }
        }
    }
}
