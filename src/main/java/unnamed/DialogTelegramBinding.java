package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogTelegramBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatItem;

  @NonNull
  public final LinearLayout configsItem;

  @NonNull
  public final LinearLayout developerItem;

  @NonNull
  public final LinearLayout groupItem;

  @NonNull
  public final LinearLayout newsItem;

  @NonNull
  public final LinearLayout stockItem;

  private DialogTelegramBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatItem,
      @NonNull LinearLayout configsItem, @NonNull LinearLayout developerItem,
      @NonNull LinearLayout groupItem, @NonNull LinearLayout newsItem,
      @NonNull LinearLayout stockItem) {
    this.rootView = rootView;
    this.chatItem = chatItem;
    this.configsItem = configsItem;
    this.developerItem = developerItem;
    this.groupItem = groupItem;
    this.newsItem = newsItem;
    this.stockItem = stockItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTelegramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTelegramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_telegram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTelegramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_item;
      LinearLayout chatItem = ViewBindings.findChildViewById(rootView, id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.configs_item;
      LinearLayout configsItem = ViewBindings.findChildViewById(rootView, id);
      if (configsItem == null) {
        break missingId;
      }

      id = R.id.developer_item;
      LinearLayout developerItem = ViewBindings.findChildViewById(rootView, id);
      if (developerItem == null) {
        break missingId;
      }

      id = R.id.group_item;
      LinearLayout groupItem = ViewBindings.findChildViewById(rootView, id);
      if (groupItem == null) {
        break missingId;
      }

      id = R.id.news_item;
      LinearLayout newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }

      id = R.id.stock_item;
      LinearLayout stockItem = ViewBindings.findChildViewById(rootView, id);
      if (stockItem == null) {
        break missingId;
      }

      return new DialogTelegramBinding((LinearLayout) rootView, chatItem, configsItem,
          developerItem, groupItem, newsItem, stockItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
