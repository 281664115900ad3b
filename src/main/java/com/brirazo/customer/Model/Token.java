/*
 * A plain holder for two token strings that @Keep protects from code shrinking. The two-argument
 * constructor takes token first and push_token second, the reverse of the field order.
 */
package com.brirazo.customer.Model;

import androidx.annotation.Keep;

@Keep
public class Token {

    private String push_token;
    private String token;

    public Token(){

    }

    public Token(String token, String push_token) {
        this.token = token;
        this.push_token = push_token;
    }

    public String getPush_token() {
        return push_token;
    }

    public String getToken() {
        return token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
