/*
 * Maps between layout resources, their root-view tags and their binding classes. getLayoutId turns
 * a tag string such as "layout/activity_details_0" into a layout id. getDataBinder turns a layout
 * id and its root view into the matching binding by calling that class's static bind.
 * convertBrIdToString turns a BR variable id back into its name through InnerBrLookup. The class
 * keeps no instance state, so its lookups can be called in any order, and unknown tags, layout ids
 * or variable ids give 0 or null rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.lm.zk.CrossTaslBinding;
import com.lm.zk.DetailsBinding;
import com.lm.zk.Fragment3LayoutBinding;
import com.lm.zk.HandleMainBinding;
import com.lm.zk.ListBinding;
import com.lm.zk.MoreDataBinding;
import com.lm.zk.PublishListBinding;
import com.lm.zk.SplashBinding;
import com.lm.zk.databinding.DialogLiuyanBinding;
import com.lm.zk.databinding.DialogUpdateBinding;
import com.lm.zk.databinding.Fragment1ItemBinding;
import com.lm.zk.databinding.Fragment1LayoutBinding;
import com.lm.zk.databinding.Fragment2LayoutBinding;
import com.lm.zk.databinding.Fragment4LayoutBinding;
import com.lm.zk.databinding.ItemLayoutActicleBinding;
import com.lm.zk.databinding.ItemLayoutHomeFuncBinding;
import com.lm.zk.databinding.ItemLayoutHomeImageBinding;
import com.lm.zk.databinding.ItemLayoutPacketBinding;
import com.lm.zk.databinding.ItemSplashImageBinding;
import com.lm.zk.databinding.MessageDialogBinding;
import com.lm.zk.databinding.ScadualeDialogBinding;

class DataBinderMapper {

  static final int TARGET_MIN_SDK;

  static {
    TARGET_MIN_SDK = 14;
  }

  public DataBinderMapper() {

  }

  /**
   * Each case hands the view to that layout's binding class, whose bind throws RuntimeException if
   * the view's tag is not the tag for that layout, so a known id paired with the wrong view fails
   * inside bind rather than here. For example, R.layout.activity_details goes to
   * DetailsBinding.bind, which accepts only a view tagged "layout/activity_details_0". All 21
   * cases return directly; any other id drops out of the switch.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    ViewDataBinding binding = null;
    switch (layoutId) {
      case com.lm.zk.R.layout.activity_crosstalk: {
        return CrossTaslBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.activity_details: {
        return DetailsBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.activity_handle_main: {
        return HandleMainBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.activity_list: {
        return ListBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.activity_more: {
        return MoreDataBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.activity_publish_work: {
        return PublishListBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.activity_splash: {
        return SplashBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.dialog_liuyan: {
        return DialogLiuyanBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.dialog_update: {
        return DialogUpdateBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.fragment1_item: {
        return Fragment1ItemBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.fragment1_layout: {
        return Fragment1LayoutBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.fragment2_layout: {
        return Fragment2LayoutBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.fragment3_layout: {
        return Fragment3LayoutBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.fragment4_layout: {
        return Fragment4LayoutBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.item_layout_acticle: {
        return ItemLayoutActicleBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.item_layout_home_func: {
        return ItemLayoutHomeFuncBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.item_layout_home_image: {
        return ItemLayoutHomeImageBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.item_layout_packet: {
        return ItemLayoutPacketBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.item_splash_image: {
        return ItemSplashImageBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.message_dialog: {
        return MessageDialogBinding.bind(view, bindingComponent);
      }
      case com.lm.zk.R.layout.scaduale_dialog: {
        return ScadualeDialogBinding.bind(view, bindingComponent);
      }
    }
    // Still null here, since no case assigns binding; this is the result for a layout id that has
    // no case.
    return binding;
  }

  /**
   * Returns null for every input, so a request to bind a layout from several root views gets no
   * binding from this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * A null tag returns 0 at once. Otherwise the tag's hashCode picks a case and equals confirms
   * the full text, because two different strings can share a hash. A tag whose hash matches a case
   * but whose text differs breaks out and also gets 0. Every accepted tag has the form
   * "layout/<name>_0".
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash is taken once and only chooses a case; the string comparison inside the case
    // decides the result.
    final int code = tag.hashCode();
    switch (code) {
      case -238719813: {
        if(tag.equals("layout/item_splash_image_0")) {
          return com.lm.zk.R.layout.item_splash_image;
        }
        break;
      }
      case -196506168: {
        if(tag.equals("layout/item_layout_acticle_0")) {
          return com.lm.zk.R.layout.item_layout_acticle;
        }
        break;
      }
      case 461528135: {
        if(tag.equals("layout/item_layout_packet_0")) {
          return com.lm.zk.R.layout.item_layout_packet;
        }
        break;
      }
      case 1896392445: {
        if(tag.equals("layout/activity_publish_work_0")) {
          return com.lm.zk.R.layout.activity_publish_work;
        }
        break;
      }
      case 436941841: {
        if(tag.equals("layout/activity_more_0")) {
          return com.lm.zk.R.layout.activity_more;
        }
        break;
      }
      case 1998106397: {
        if(tag.equals("layout/fragment2_layout_0")) {
          return com.lm.zk.R.layout.fragment2_layout;
        }
        break;
      }
      case -55548422: {
        if(tag.equals("layout/item_layout_home_image_0")) {
          return com.lm.zk.R.layout.item_layout_home_image;
        }
        break;
      }
      case -836411274: {
        if(tag.equals("layout/message_dialog_0")) {
          return com.lm.zk.R.layout.message_dialog;
        }
        break;
      }
      case -600875192: {
        if(tag.equals("layout/activity_details_0")) {
          return com.lm.zk.R.layout.activity_details;
        }
        break;
      }
      case 1904740795: {
        if(tag.equals("layout/scaduale_dialog_0")) {
          return com.lm.zk.R.layout.scaduale_dialog;
        }
        break;
      }
      case 1801592892: {
        if(tag.equals("layout/fragment3_layout_0")) {
          return com.lm.zk.R.layout.fragment3_layout;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return com.lm.zk.R.layout.activity_splash;
        }
        break;
      }
      case 1605079387: {
        if(tag.equals("layout/fragment4_layout_0")) {
          return com.lm.zk.R.layout.fragment4_layout;
        }
        break;
      }
      case -2100347394: {
        if(tag.equals("layout/fragment1_layout_0")) {
          return com.lm.zk.R.layout.fragment1_layout;
        }
        break;
      }
      case -2057306516: {
        if(tag.equals("layout/dialog_update_0")) {
          return com.lm.zk.R.layout.dialog_update;
        }
        break;
      }
      case -1971986127: {
        if(tag.equals("layout/dialog_liuyan_0")) {
          return com.lm.zk.R.layout.dialog_liuyan;
        }
        break;
      }
      case 402815770: {
        if(tag.equals("layout/activity_list_0")) {
          return com.lm.zk.R.layout.activity_list;
        }
        break;
      }
      case 1636136039: {
        if(tag.equals("layout/fragment1_item_0")) {
          return com.lm.zk.R.layout.fragment1_item;
        }
        break;
      }
      case 1150570614: {
        if(tag.equals("layout/activity_handle_main_0")) {
          return com.lm.zk.R.layout.activity_handle_main;
        }
        break;
      }
      case 58639367: {
        if(tag.equals("layout/item_layout_home_func_0")) {
          return com.lm.zk.R.layout.item_layout_home_func;
        }
        break;
      }
      case -422054350: {
        if(tag.equals("layout/activity_crosstalk_0")) {
          return com.lm.zk.R.layout.activity_crosstalk;
        }
        break;
      }
    }
    // 0 is the no-layout answer, shared by null tags, unknown tags and tags whose hash matches but
    // whose text does not.
    return 0;
  }

  /**
   * The index into sKeys equals the BR id, so 6 gives "info" and 0 gives "_all". A negative id, or
   * one of 7 or more, fails the bounds check and returns null instead of throwing.
   */
  String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Each name sits at the index of its BR constant, in the same order as the fields of BR, so
   * adding a variable means keeping both in step.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[] {
      "_all"
      ,"Dialog"
      ,"content"
      ,"data"
      ,"downloadProgress"
      ,"icon"
      ,"info"
    };
  }
}
