/*
 * Stand-in of the host platform: an open form, which the host hands to the library's callers.
 * MemoryFormView is the one implementation here.
 */
package kd.bos.form;

import kd.bos.entity.datamodel.IDataModel;

public interface IFormView {

    IDataModel getModel();

    FormShowParameter getFormShowParameter();

    /** The open view with that page id, null if none. */
    IFormView getViewNoPlugin(String pageId);

    IFormView getParentViewNoPlugin();
}
