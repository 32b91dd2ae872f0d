/*
 * Turns a die face value, given as a string, into the drawable for that face, with one method for
 * the standard icon set and one for the lobby set. Both accept the face bare or zero-padded and
 * fall back to face one for anything else.
 */
package app.util;

import com.tech.jingcai.lottery.R;

public class DiceIcons {
    public static int getDiceIcon(String number) {
        int iconLevel;
        // equals is called on the argument, so a null number throws NullPointerException, and "0",
        // "7" or " 3" all reach the final branch.
        if (number.equals("01") || number.equals("1")) {
            iconLevel = R.drawable.dice_icon_number1;
        } else if (number.equals("02") || number.equals("2")) {
            iconLevel = R.drawable.dice_icon_number2;
        } else if (number.equals("03") || number.equals("3")) {
            iconLevel = R.drawable.dice_icon_number3;
        } else if (number.equals("04") || number.equals("4")) {
            iconLevel = R.drawable.dice_icon_number4;
        } else if (number.equals("05") || number.equals("5")) {
            iconLevel = R.drawable.dice_icon_number5;
        } else if (number.equals("06") || number.equals("6")) {
            iconLevel = R.drawable.dice_icon_number6;
        } else {
            iconLevel = R.drawable.dice_icon_number1;
        }
        return iconLevel;
    }

    //大厅骰子点数图标
    public static int getLobbyDiceIcon(String number) {
        int iconLevel;
        if (number.equals("01") || number.equals("1")) {
            iconLevel = R.drawable.dice_lobby_number1;
        } else if (number.equals("02") || number.equals("2")) {
            iconLevel = R.drawable.dice_lobby_number2;
        } else if (number.equals("03") || number.equals("3")) {
            iconLevel = R.drawable.dice_lobby_number3;
        } else if (number.equals("04") || number.equals("4")) {
            iconLevel = R.drawable.dice_lobby_number4;
        } else if (number.equals("05") || number.equals("5")) {
            iconLevel = R.drawable.dice_lobby_number5;
        } else if (number.equals("06") || number.equals("6")) {
            iconLevel = R.drawable.dice_lobby_number6;
        } else {
            // Unrecognized values show face one, the same drawable as a real "1", so the result
            // alone cannot tell a bad value from a roll of one.
            iconLevel = R.drawable.dice_lobby_number1;
        }
        return iconLevel;
    }
}
