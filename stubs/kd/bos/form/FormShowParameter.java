/*
 * Stand-in of the host platform: how a form was opened; here only the page id of the form that
 * opened it.
 */
package kd.bos.form;

public class FormShowParameter {

    private String parentPageId;

    public String getParentPageId() {
        return parentPageId;
    }

    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }
}
