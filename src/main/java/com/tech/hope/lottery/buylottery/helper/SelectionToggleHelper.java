/*
 * Toggles one value in one row of a row-to-values selection map, keeping rows 0 and 1 free of
 * shared values for the positional sub-types. toggleSelection does the toggle and the cap, and
 * removeFromOtherGroup deletes the value from the opposite row.
 */
package com.tech.hope.lottery.buylottery.helper;

import java.util.ArrayList;
import java.util.Map;

public class SelectionToggleHelper {
    // returns true only for sub-types without cross-row rules
    public static boolean toggleSelection(Map<Integer, ArrayList<String>> selectedNumbers, String subType, int row, String value) {
        boolean shouldSelect = false;
        // The cap applies to row 0 only and is checked after adding, so one_two keeps 2 values,
        // one_three 3 and one_four 4. For example, with row 0 ["1","2"] under one_two, adding "3"
        // reaches 3 and drops the oldest, leaving ["2","3"].
        int maxSize = subType.equals("one_two_dif_position") ? 3 :
                subType.equals("one_three_dif_position") ? 4 :
                subType.equals("one_four_dif_position") ? 5 : 2;
        // For these sub-types and double_single_position, the map must hold lists for rows 0 and
        // 1. Adding a value to one of those rows removes it from the other, while removing a value
        // never touches the other row.
        if(subType.equals("one_two_dif_position")
                || subType.equals("one_three_dif_position")
                || subType.equals("one_four_dif_position")) {
            if (selectedNumbers.get(row).contains(value)) {
                selectedNumbers.get(row).remove(value);
            } else {
                selectedNumbers.get(row).add(value);
                if (row==0) {
                    if (selectedNumbers.get(0).size() >= maxSize) {
                        selectedNumbers.get(0).remove(0);
                    }
                    if (selectedNumbers.get(1).contains(value)) {
                        removeFromOtherGroup(selectedNumbers, 1, value);
                    }
                } else if (row == 1) {
                    if (selectedNumbers.get(0).contains(value)) {
                        removeFromOtherGroup(selectedNumbers, 0, value);
                    }
                }
            }
        }else if(subType.equals("double_single_position")){
            if (selectedNumbers.get(row).contains(value)) {
                selectedNumbers.get(row).remove(value);
            } else {
                selectedNumbers.get(row).add(value);
                if (row==0) {
                    if (selectedNumbers.get(1).contains(value)) {
                        removeFromOtherGroup(selectedNumbers, 1, value);
                    }
                } else if (row == 1) {
                    if (selectedNumbers.get(0).contains(value)) {
                        removeFromOtherGroup(selectedNumbers, 0, value);
                    }
                }
            }
        } else {
            if (selectedNumbers.get(row).contains(value)) {
                selectedNumbers.get(row).remove(value);
            } else {
                selectedNumbers.get(row).add(value);
            }
            shouldSelect = true;
        }
        return shouldSelect;
    }
    /**
     * Deletes only the first matching entry, by index, then stops.
     */
    private static void removeFromOtherGroup(Map<Integer, ArrayList<String>> selectedNumbers, int otherRow, String value) {
        for (int i = 0; i < selectedNumbers.get(otherRow).size(); i++) {
            if (value.equals(selectedNumbers.get(otherRow).get(i))) {
                selectedNumbers.get(otherRow).remove(i);
                break;
            }
        }
    }
}
