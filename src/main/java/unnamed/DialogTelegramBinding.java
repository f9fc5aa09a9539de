/*
 * Binds a dialog of six text items, chat, configs, developer, group, news and stock, placed under
 * one LinearLayout. inflate inflates the layout with no parent and bind checks the six items one
 * after another, building the binding only when every one is found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogTelegramBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatItem;

  @NonNull
  public final TextView configsItem;

  @NonNull
  public final TextView developerItem;

  @NonNull
  public final TextView groupItem;

  @NonNull
  public final TextView newsItem;

  @NonNull
  public final TextView stockItem;

  private DialogTelegramBinding(@NonNull LinearLayout rootView, @NonNull TextView chatItem,
      @NonNull TextView configsItem, @NonNull TextView developerItem, @NonNull TextView groupItem,
      @NonNull TextView newsItem, @NonNull TextView stockItem) {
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
    return bind(inflater.inflate(R.layout.dialog_telegram, null, false));
  }

  @NonNull
  public static DialogTelegramBinding bind(@NonNull View rootView) {
    // Six lookups share one id variable: each assigns before searching, so the break that leaves
    // the block always has the failing item's id. With configs and news both absent, only configs
    // is reported, since it is searched first.
    int id;
    missingId: {
      id = R.id.chat_item;
      TextView chatItem = ViewBindings.findChildViewById(rootView, id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.configs_item;
      TextView configsItem = ViewBindings.findChildViewById(rootView, id);
      if (configsItem == null) {
        break missingId;
      }

      id = R.id.developer_item;
      TextView developerItem = ViewBindings.findChildViewById(rootView, id);
      if (developerItem == null) {
        break missingId;
      }

      id = R.id.group_item;
      TextView groupItem = ViewBindings.findChildViewById(rootView, id);
      if (groupItem == null) {
        break missingId;
      }

      id = R.id.news_item;
      TextView newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }

      id = R.id.stock_item;
      TextView stockItem = ViewBindings.findChildViewById(rootView, id);
      if (stockItem == null) {
        break missingId;
      }

      // All six were found; the private constructor is reachable only from this line, so no
      // binding holds a null item.
      return new DialogTelegramBinding((LinearLayout) rootView, chatItem, configsItem,
          developerItem, groupItem, newsItem, stockItem);
    }
    // The thrown exception is a NullPointerException carrying the resource name, not the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
