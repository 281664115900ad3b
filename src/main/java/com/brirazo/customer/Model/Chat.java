/*
 * A plain data holder for one chat message tied to an order, with its parties, text, read state
 * and time. The empty constructor and getter/setter pairs suit reflection-based serializers, and
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.brirazo.customer.Model;

import androidx.annotation.Keep;

@Keep
public class Chat {


    private String sender;
    private String receiver;
    private String message;
    private  String username;
    private  boolean isseen;
    private  String order_id;
    private  long last_msg_time;

    public Chat(){

    }

    /**
     * Arguments come in a different order from the fields: receiver, message, sender, username,
     * the time, the order id and finally the read flag. Positional calls must follow this order.
     */
    public Chat(String receiver, String message, String sender, String username, long last_msg_time, String order_id, boolean isseen) {
        this.receiver = receiver;
        this.message = message;
        this.sender = sender;
        this.username = username;
        this.last_msg_time = last_msg_time;
        this.order_id = order_id;
        this.isseen = isseen;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Named so that bean-style tools see the boolean property as isseen.
     */
    public boolean isIsseen(){
        return isseen;
    }

    public String getOrder_id() {
        return order_id;
    }

    public long getLast_msg_time() {
        return last_msg_time;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsseen(boolean isseen) {
        this.isseen = isseen;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setLast_msg_time(long last_msg_time) {
        this.last_msg_time = last_msg_time;
    }
}
