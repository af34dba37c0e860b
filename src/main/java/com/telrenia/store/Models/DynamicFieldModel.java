/*
 * Holds the settings of one input field, namely its name, code, current value, type, placeholder,
 * extension, message and flags for required, read-only, hidden and options. It also holds a
 * reference to the EditText bound to it, so code that has the model can reach the view and read or
 * change what it shows. All members are plain accessors with no checks or derived values.
 */
package com.telrenia.store.Models;

import android.widget.EditText;

public class DynamicFieldModel {

    private String name;
    private String code;
    /**
     * value, type, placeHolder, extension, messageTxt and fieldFor start as empty strings, while
     * name and code start null, so only those two need a null check before use.
     */
    private String value = "";
    /**
     * Public as well as exposed through isRequired() and setRequired(), so other code can change
     * it without the setter.
     */
    public boolean isRequired;
    private String type = "";
    private String placeHolder = "";
    private boolean readOnly;
    private boolean hidden;
    private String extension = "";
    private String messageTxt = "";
    private boolean hasOptions;
    private String fieldFor = "";
    /**
     * Defaults to 0, so an index that was never set cannot be told apart from the first position.
     */
    private int index;
    /**
     * Null until setEditTextModel is called, so code that reads the field text through this view
     * must check for null first.
     */
    private EditText editTextModel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMessageTxt() {
        return messageTxt;
    }

    public void setMessageTxt(String messageTxt) {
        this.messageTxt = messageTxt;
    }

    public boolean isHasOptions() {
        return hasOptions;
    }

    public void setHasOptions(boolean hasOptions) {
        this.hasOptions = hasOptions;
    }

    public String getFieldFor() {
        return fieldFor;
    }

    public void setFieldFor(String fieldFor) {
        this.fieldFor = fieldFor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public EditText getEditTextModel() {
        return editTextModel;
    }

    public void setEditTextModel(EditText editTextModel) {
        this.editTextModel = editTextModel;
    }
}
