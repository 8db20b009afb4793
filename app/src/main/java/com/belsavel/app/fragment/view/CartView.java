/*
 * Holds the callbacks ShoppingCartPresenter invokes on success. onCartItemAdded serves a cart
 * load, onCartItemUpdated and onCartItemDeleted serve edits, and showConfirmOrder serves a
 * purchase confirmation. Errors arrive through the inherited showMessage.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.bean.ShoppingCarItem;

public interface CartView extends BaseView {
    void onCartItemAdded(BaseModel<ShoppingCarItem> model);

    void onCartItemUpdated(BaseModel<ShoppingCarItem> shoppingCarItemBaseModel);

    void onCartItemDeleted(BaseModel<ShoppingCarItem> shoppingCarItemBaseModel);

    void showConfirmOrder(BaseModel<ConfirmBean> dataBaseModel);
}
