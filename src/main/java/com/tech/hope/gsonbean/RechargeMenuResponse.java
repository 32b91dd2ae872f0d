/*
 * Minimal id and name pair, both kept as strings, with no behaviour.
 */
package com.tech.hope.gsonbean;

public class RechargeMenuResponse {

    public String id;
    public String name;
}
