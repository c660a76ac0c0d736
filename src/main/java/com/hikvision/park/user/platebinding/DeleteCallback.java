/*
 * Reacts to a successful delete request by letting the view show its success toast and leave the
 * screen; the emitted value carries nothing.
 */
package com.hikvision.park.user.platebinding;

class DeleteCallback implements rx.functions.Action1 {

    private final PlateNumEditPresenter presenter;

    DeleteCallback(PlateNumEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onDeleted((Void) o);
    }

    /**
     * 删除车牌成功回调
     *
     * @param aVoid
     */
    public void onDeleted(Void aVoid) {
        presenter.getView().onDeleteSuccess();
    }
}
