package com.melmebex.asynctask;

/**
 * One row of a relation on the server: the user's row of that table whose column has that value,
 * such as the session (event_id) a user added to My Schedule (tb_user_event_relation).
 */
public class GetRelData {

    /**
     * The four fields are final and set only in the constructor.
     */
    private final String table;
    private final String userId;
    private final String column;
    private final String value;

    /**
     * value is the id in that column, for example the event_id of the session added.
     */
    public GetRelData(String table, String userId, String column, String value) {
        this.table = table;
        this.userId = userId;
        this.column = column;
        this.value = value;
    }

    public String getTable() {
        return table;
    }

    public String getUserId() {
        return userId;
    }

    public String getColumn() {
        return column;
    }

    public String getValue() {
        return value;
    }
}
