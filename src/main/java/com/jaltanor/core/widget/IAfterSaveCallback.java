/*
 * Reports whether an image was saved and the path used.
 */
package com.jaltanor.core.widget;

interface IAfterSaveCallback {
    void afterSave(boolean imageSaved, String path);
}
