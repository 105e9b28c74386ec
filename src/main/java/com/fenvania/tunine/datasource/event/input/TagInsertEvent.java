/*
 * Input event for a local photo being tagged. Besides the base input settings it carries the photo
 * item, its input view binding and the text passed to setContent.
 */
package com.fenvania.tunine.datasource.event.input;

import com.fenvania.tunine.adapter.recycler.localpush.LocalPhotoInfo;
import com.fenvania.tunine.databinding.ViewLocalPushPhotoInputBinding;

public class TagInsertEvent extends InputTextEvent {
    private LocalPhotoInfo item;
    private ViewLocalPushPhotoInputBinding inputBinding;
    private String content;

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public LocalPhotoInfo getItem() {
        return item;
    }

    public void setItem(LocalPhotoInfo item) {
        this.item = item;
    }

    public ViewLocalPushPhotoInputBinding getInputBinding() {
        return inputBinding;
    }

    public void setInputBinding(ViewLocalPushPhotoInputBinding inputBinding) {
        this.inputBinding = inputBinding;
    }
}
