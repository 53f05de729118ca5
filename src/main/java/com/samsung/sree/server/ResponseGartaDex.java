/*
 * Entry with an id, header, body and goal number, read through getters. validate requires a
 * non-empty id, header and body, in that order, and then a goalNo from 1 to 17. It throws a
 * RuntimeException named after the first failing field.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class ResponseGartaDex {
    private String id;
    private String header;
    private String body;
    private int goalNo;

    public ResponseGartaDex() {
    }

    public String getId() {
        return this.id;
    }

    public String getHeader() {
        return this.header;
    }

    public String getBody() {
        return this.body;
    }

    public int getGoalNo() {
        return this.goalNo;
    }

    public void validate() {
        if (TextUtils.isEmpty(this.id)) {
            throw new RuntimeException("id");
        } else if (TextUtils.isEmpty(this.header)) {
            throw new RuntimeException("header");
        } else if (TextUtils.isEmpty(this.body)) {
            throw new RuntimeException("body");
        } else {
            int goalNo = this.goalNo;
            // Both bounds are inclusive: 1 and 17 pass, while 0 (the int default if nothing sets
            // it) and 18 throw "goalNo".
            if (goalNo < 1 || goalNo > 17) {
                throw new RuntimeException("goalNo");
            }
        }
    }
}
