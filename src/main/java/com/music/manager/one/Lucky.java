/*
 * Loads six related resource strings into three parallel arrays, so that index i of idea, otv_pol
 * and otv_otr always describes the same entry.
 */
package com.music.manager.one;

import android.content.Context;

public class Lucky {
    /**
     * Fixes the length of all three arrays when the object is built. Raising it without adding
     * matching lines to the constructor leaves the new slots null.
     */
    int count = 6;
    String[] idea = new String[count];
    String[] otv_pol = new String[count];
    String[] otv_otr = new String[count];

    /**
     * Fills slot N of the three arrays from luck_ideaN, luck_polN and luck_negN for N from 0 to 5.
     * The Context is used only for its resources and is not kept in a field.
     */
    public Lucky(Context cnt) {
        idea[0] = cnt.getResources().getString(R.string.luck_idea0);
        otv_pol[0] = cnt.getResources().getString(R.string.luck_pol0);
        otv_otr[0] = cnt.getResources().getString(R.string.luck_neg0);

        idea[1] = cnt.getResources().getString(R.string.luck_idea1);
        otv_pol[1] = cnt.getResources().getString(R.string.luck_pol1);
        otv_otr[1] = cnt.getResources().getString(R.string.luck_neg1);

        idea[2] = cnt.getResources().getString(R.string.luck_idea2);
        otv_pol[2] = cnt.getResources().getString(R.string.luck_pol2);
        otv_otr[2] = cnt.getResources().getString(R.string.luck_neg2);

        idea[3] = cnt.getResources().getString(R.string.luck_idea3);
        otv_pol[3] = cnt.getResources().getString(R.string.luck_pol3);
        otv_otr[3] = cnt.getResources().getString(R.string.luck_neg3);

        idea[4] = cnt.getResources().getString(R.string.luck_idea4);
        otv_pol[4] = cnt.getResources().getString(R.string.luck_pol4);
        otv_otr[4] = cnt.getResources().getString(R.string.luck_neg4);

        idea[5] = cnt.getResources().getString(R.string.luck_idea5);
        otv_pol[5] = cnt.getResources().getString(R.string.luck_pol5);
        otv_otr[5] = cnt.getResources().getString(R.string.luck_neg5);

    }
}
