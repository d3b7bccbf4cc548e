// Stand-in for the editing API's EditorFactory: only the members this project calls or implements.
package com.change_vision.jude.api.imp;

public interface EditorFactory {
    <T> T a(Class<T> type);
}
