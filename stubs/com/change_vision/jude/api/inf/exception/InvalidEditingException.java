// Stand-in for the editing API's InvalidEditingException: only the members this project calls or implements.
package com.change_vision.jude.api.inf.exception;

public class InvalidEditingException extends Exception {
    private final String key;

    public InvalidEditingException(String key, String message) {
        super(message);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
