/*
 * Stand-in of the host platform: an open form over a data model. Each view is registered under its
 * page id when it is created, so a child view finds the view that opened it.
 */
package kd.bos.form;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.entity.datamodel.IDataModel;

public class MemoryFormView implements IFormView {

    private static final Map<String, IFormView> OPEN_VIEWS = new ConcurrentHashMap<>();

    private final IDataModel model;
    private final FormShowParameter formShowParameter = new FormShowParameter();

    public MemoryFormView(String pageId, String parentPageId, IDataModel model) {
        this.model = model;
        formShowParameter.setParentPageId(parentPageId);
        OPEN_VIEWS.put(pageId, this);
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    @Override
    public IFormView getViewNoPlugin(String pageId) {
        return pageId == null ? null : OPEN_VIEWS.get(pageId);
    }

    @Override
    public IFormView getParentViewNoPlugin() {
        return getViewNoPlugin(formShowParameter.getParentPageId());
    }
}
