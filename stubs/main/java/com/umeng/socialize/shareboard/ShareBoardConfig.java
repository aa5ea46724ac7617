/*
 * Stand-in for Umeng share SDK's ShareBoardConfig: where the share board sits and whether it has a cancel button;
 * the look of its items and its page indicator keep their values.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int shareboardPosition = SHAREBOARD_POSITION_BOTTOM;
    private int menuItemBackgroundShape = BG_SHAPE_CIRCULAR;
    private boolean cancelButtonVisible = true;
    private boolean indicatorVisible = true;

    public ShareBoardConfig setShareboardPostion(int position) {
        shareboardPosition = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }

    public int getShareboardPosition() {
        return shareboardPosition;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }
}
