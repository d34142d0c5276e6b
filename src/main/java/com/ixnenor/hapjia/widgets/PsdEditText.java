/*
 * Digits arrive from outside through addPassword and leave from the end through
 * deleteLastPassword; a length filter caps any other input at the same six characters, and the
 * text is shown masked. The listener is stored by setOnPasswordFullListener and read only when a
 * digit completes the field.
 */
package com.ixnenor.hapjia.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit payment password field, filled through addPassword; tells PasswordFullListener once
 * when the sixth digit arrives.
 */
public class PsdEditText extends EditText {

    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    private static final int PASSWORD_LENGTH = 6;

    private PasswordFullListener passwordFullListener;

    public PsdEditText(Context context) {
        this(context, null);
    }

    public PsdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void addPassword(String number) {
        // When the field is full, further digits are ignored, so the listener cannot fire again
        // without a deletion in between.
        if (length() >= PASSWORD_LENGTH) {
            return;
        }
        append(number);
        // Fires only on the call that reaches exactly six; after a deletion, a new sixth digit
        // fires it again.
        if (length() == PASSWORD_LENGTH && passwordFullListener != null) {
            passwordFullListener.passwordFull(getText().toString());
        }
    }

    public void deleteLastPassword() {
        int length = length();
        // An empty field has nothing to delete.
        if (length > 0) {
            getText().delete(length - 1, length);
        }
    }

    public void setOnPasswordFullListener(PasswordFullListener passwordFullListener) {
        this.passwordFullListener = passwordFullListener;
    }
}
