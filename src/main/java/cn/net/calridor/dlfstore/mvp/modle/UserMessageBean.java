package cn.net.calridor.dlfstore.mvp.modle;

import java.util.ArrayList;
import java.util.List;

public class UserMessageBean {
    /*
    pageNum	[int] 当前页
    newCount	[int] 未读消息数
    list	[list] 系统通知
    messageRecords	[list] 用户消息记录
    */
    private int pageNum;
    private int newCount;
    private List<ListBean> list = new ArrayList<>();
    private List<ListBean> messageRecords;

    public int getPageNum() {
        return pageNum;
    }

    public int getNewCount() {
        return newCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getMessageRecords() {
        return messageRecords;
    }

    public static class ListBean {
        /*
        stateList	1 系统通知（默认），2 消息记录（由 NoticeCenterPersenter 标记）
        id	[int] 消息id
        title	[string] 标题
        content	[string] 内容（HTML）
        msgStatus	[string] NEW 未读 / READ 已读
        noticeDescribe	[string] 通知描述
        createdAt	[string] 通知时间
        createDate	[string] 消息时间
        extraData	[object] 附加数据（弹框广告等）
        */
        private int stateList = 1;
        private int id;
        private String title;
        private String content;
        private String msgStatus;
        private String noticeDescribe;
        private String createdAt;
        private String createDate;
        private ExtraDataBean extraData;

        public int getStateList() {
            return stateList;
        }

        public void setStateList(int stateList) {
            this.stateList = stateList;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMsgStatus() {
            return msgStatus;
        }

        public String getNoticeDescribe() {
            return noticeDescribe;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreateDate() {
            return createDate;
        }

        public ExtraDataBean getExtraData() {
            return extraData;
        }
    }

    public static class ExtraDataBean {
        /*
        bizType	[string] 业务类型，POP_UP_ADVERTISING 为弹框广告
        img	[string] 广告图片
        choose	[int] 0 商品详情，1 精选活动，其他 网页
        goodsId	[string] 商品id
        operationModuleId	[string] 活动id
        webviewUrl	[string] 网页地址
        */
        private String bizType;
        private String img;
        private int choose;
        private String goodsId;
        private String operationModuleId;
        private String webviewUrl;

        public String getBizType() {
            return bizType;
        }

        public String getImg() {
            return img;
        }

        public int getChoose() {
            return choose;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getOperationModuleId() {
            return operationModuleId;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }
    }
}
