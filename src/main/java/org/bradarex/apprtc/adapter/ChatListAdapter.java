/*
 * Supplies a list view with chat rows built from a list of ChatModel entries. Each row comes from
 * the item_chat layout. The sender type picks which avatar shows, the text colour and whether the
 * row sits left or right. The content type decides whether the message string is shown as text or
 * loaded as an image with Glide. setShapeByState then gives the bubble a rounded background whose
 * fill depends on the sender type.
 */
package org.bradarex.apprtc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.bradarex.apprtc.R;
import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.model.ChatModel;

public class ChatListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is not copied, so the row count and the row contents follow whatever the caller
     * puts in it.
     */
    private List<ChatModel> listData;

    public ChatListAdapter(Context context, List<ChatModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with its message when entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = new ViewHold();
        // A new row is inflated on each call, with attachToRoot false so that the list view adds
        // the row to the parent itself.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
        viewHold.iv_user_sever = (ImageView) convertView.findViewById(R.id.iv_user_server);
        viewHold.iv_user_user = (ImageView) convertView.findViewById(R.id.iv_user_user);
        viewHold.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
        viewHold.ll_chat = (LinearLayout) convertView.findViewById(R.id.ll_chat);
        viewHold.ll_chat1 = (LinearLayout) convertView.findViewById(R.id.ll_chat1);
        viewHold.imageView = (ImageView) convertView.findViewById(R.id.image);
        convertView.setTag(viewHold);
        // A server message shows the server avatar, dark text and left alignment, and a user
        // message shows the user avatar, white text and right alignment. Any other type keeps the
        // layout defaults.
        switch (listData.get(position).getType()) {
            case ConstantString.CHAT_TYPE_SERVER:
                viewHold.iv_user_sever.setVisibility(View.VISIBLE);
                viewHold.iv_user_user.setVisibility(View.GONE);
                viewHold.tv_msg.setTextColor(Color.parseColor("#333333"));
                viewHold.ll_chat1.setGravity(Gravity.LEFT);
                break;
            case ConstantString.CHAT_TYPE_USER:
                viewHold.iv_user_sever.setVisibility(View.GONE);
                viewHold.iv_user_user.setVisibility(View.VISIBLE);
                viewHold.tv_msg.setTextColor(Color.parseColor("#ffffff"));
                viewHold.ll_chat1.setGravity(Gravity.RIGHT);
        }
        // For text, the message string is shown as is. For an image, the same string is passed to
        // Glide as the image source. Other content types get neither text nor a bubble background.
        switch (listData.get(position).getContentType()){
            case ConstantString.CHAT_TYPE_TEXT:
                viewHold.tv_msg.setText(listData.get(position).getMsg());
                setShapeByState(listData.get(position).getType(),viewHold.ll_chat);
                break;
            case ConstantString.CHAT_TYPE_IMG:
                // This overrides the colour set by the sender switch, so image rows have white
                // text whoever sent them.
                viewHold.tv_msg.setTextColor(Color.parseColor("#ffffff"));
                Glide.with(context).load(listData.get(position).getMsg()).into(viewHold.imageView);
                setShapeByState(listData.get(position).getType(),viewHold.ll_chat);
                break;
        }
        return convertView;
    }

    /**
     * The parameter carries the sender type, not a colour. Server bubbles get a grey fill and user
     * bubbles a blue one. Both get a one-pixel grey stroke and 15-pixel corners. An unknown type
     * leaves the background as it was.
     */
    private void setShapeByState(String color, LinearLayout linearLayout){
        int selectColor=Color.parseColor("#1e88e5");
        int strokeColor=Color.parseColor("#cccccc");
        int fillColor=Color.parseColor("#cccccc");
        GradientDrawable gd =new GradientDrawable();
        switch (color) {
            case ConstantString.CHAT_TYPE_SERVER:
                gd.setColor(fillColor);
                gd.setStroke(1,strokeColor);
                gd.setCornerRadius(15);
                linearLayout.setBackground(gd);
                break;
            case ConstantString.CHAT_TYPE_USER:
                gd.setColor(selectColor);
                gd.setStroke(1, strokeColor);
                gd.setCornerRadius(15);
                linearLayout.setBackground(gd);
                break;
        }
    }
    /**
     * Holds the views looked up in getView and is stored as the row's tag.
     */
    class ViewHold {
        private ImageView iv_user_sever, iv_user_user;
        private TextView tv_msg;
        private ImageView imageView;
        private LinearLayout ll_chat, ll_chat1;
    }
}
