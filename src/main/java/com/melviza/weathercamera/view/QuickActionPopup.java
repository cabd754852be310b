/*
 * Builds a quick-action menu around an anchor view. Items are added with addItem, and show fills
 * the content as a vertical list, a grid or an input row, depending on layoutMode. show then
 * measures the content and opens the window on whichever side of the anchor has more room. It
 * points an arrow image at the anchor's centre and picks an animation style from animStyle. The
 * constructor starts in list mode with the reflect animation.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.quickaction.QuickActionGridAdapter;

import java.util.ArrayList;

public final class QuickActionPopup extends AnchoredPopup {
   /**
    * One of the two arrows is made visible and the other invisible, depending on which side the
    * window opens.
    */
   private final ImageView arrowUp;
   private final ImageView arrowDown;
   private final LayoutInflater inflater;
   private final Context context;
   private final View contentView;
   private TextView titleView;
   private TextView secondTitleView;
   private ViewGroup tracksLayout;
   private GridView gridView;
   private ScrollView scrollView;
   /**
    * Entries in insertion order; they become list rows, or they are handed to
    * QuickActionGridAdapter in grid mode.
    */
   private ArrayList<MenuItemData> items = new ArrayList<MenuItemData>();

   /**
    * Holds one of the LAYOUT_MODE values; it decides how populateContent fills the content and
    * which row layout createItemView inflates.
    */
   private int layoutMode;

   public final static int LAYOUT_MODE_LIST = 1;
   public final static int LAYOUT_MODE_GRID = 2;
   public final static int LAYOUT_MODE_INPUT = 3;

   /* For set PopupMenu animation style */
   private int animStyle;

   /**
    * Values for animStyle; ANIM_AUTO chooses the left, centre or right style from where the arrow
    * lands across the screen.
    */
   public final static int ANIM_GROW_FROM_LEFT = 1;
   public final static int ANIM_GROW_FROM_RIGHT = 2;
   public final static int ANIM_GROW_FROM_CENTER = 3;
   public final static int ANIM_REFLECT = 4;
   public final static int ANIM_AUTO = 5;

   /**
    * editText and privateCheckBox are only assigned by populateContent in input mode; privateMode
    * only changes the arrow margin in input mode.
    */
   private EditText editText;
   private CheckBox privateCheckBox;
   private boolean privateMode;

   /**
    * Inflates the quickaciton_popup layout and looks up its child views once, so every later call
    * reuses the same views.
    */
   private QuickActionPopup(View anchor) {
      super(anchor);
      context = anchor.getContext();
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      contentView = (ViewGroup) inflater.inflate(R.layout.quickaciton_popup, null);
      arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
      arrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);

      // Registers the content with AnchoredPopup; without it, showPopup throws
      // IllegalStateException.
      setContentView(contentView);
      this.titleView = (TextView) contentView.findViewById(R.id.title);
      this.secondTitleView = (TextView) contentView.findViewById(R.id.secend_title);

      tracksLayout = (ViewGroup) contentView.findViewById(R.id.tracks);
      gridView = (GridView) contentView.findViewById(R.id.gridview);
      scrollView = (ScrollView) contentView.findViewById(R.id.scroller);

      animStyle = ANIM_REFLECT;
      layoutMode = LAYOUT_MODE_LIST;
   }

   /**
    * The byte argument is not read; this simply delegates to the private constructor.
    */
   public QuickActionPopup(View anchor, byte unused) {
      this(anchor);
   }
 
   public final void setListMode() {
      this.layoutMode = LAYOUT_MODE_LIST;
   }
   
   public final void addItem(MenuItemData action) {
      items.add(action);
   }
   
   public final void show() {
      int[] location = new int[2];
      this.anchorView.getLocationOnScreen(location);
      
      // The anchor's bounds on screen. Anchors narrower than 100 px have their right edge pulled
      // in by 30 px: at x 200 with width 80, the right edge is 250, not 280, so centerX becomes
      // 225.
      Rect rect = new Rect(location[0],
            location[1],
            location[0] + ((this.anchorView.getWidth() >= 100) ? this.anchorView.getWidth() : this.anchorView.getWidth() - 30),
            location[1] + this.anchorView.getHeight());
      // Content is filled before measuring, so the measured size includes the items.
      this.populateContent();
      this.contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      this.contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      int rootHeight = this.contentView.getMeasuredHeight();
      int rootWidth = this.contentView.getMeasuredWidth();
      
      // Grids of more than 3 items take their width from AppState.screenWidth, e.g. 720 / 1.27 = 566,
      // and the window fills the parent width.
      if (layoutMode == LAYOUT_MODE_GRID && items.size() > 3) {
         rootWidth = (int) (AppState.screenWidth / 1.27f);
         this.fullWidth = true;
      }
      
      // Called after fullWidth may have been set, so grid windows fill the parent width; the
      // window is only shown by the final showAtLocation.
      this.showPopup();

      int screenWidth = windowManager.getDefaultDisplay().getWidth();
      int screenHeight = windowManager.getDefaultDisplay().getHeight();

      // If the popup would run past the right edge, it is right-aligned with the anchor. Otherwise
      // it is centred on the anchor: screen 720, anchor left 600, width 100 and rootWidth 300
      // overflow and give 400; centerX 240 with rootWidth 300 gives 90.
      int xPos;
      if ((rect.left + rootWidth) > screenWidth)
         xPos = rect.left - (rootWidth - this.anchorView.getWidth());
      else {
         xPos = rect.centerX() - (rootWidth / 2);
      }

      int topHeight = rect.top;
      int flow = screenHeight - rect.bottom;

      // The popup goes on the side with more free space; a tie places it below the anchor.
      boolean onTop = topHeight > flow;
      int yPos = 0;
      if (onTop) {
         // When the popup goes above but is too tall, the window is pinned at y 15 and the scroll
         // view is capped. For example, anchor top 800, height 100 and rootHeight 900 give a
         // scroll height of 700.
         if (rootHeight > topHeight) {
          yPos = 15;
          ViewGroup.LayoutParams l = scrollView.getLayoutParams();
          l.height = topHeight - this.anchorView.getHeight();
         } else
            yPos = rect.top - rootHeight;
      } else {
         // Below the anchor the window starts at the anchor's bottom, and the scroll view is
         // capped to the space left when the content is taller.
         yPos = rect.bottom;
         if (rootHeight > flow) {
            ViewGroup.LayoutParams l = scrollView.getLayoutParams();
            l.height = flow;
         }
      }
      
      // A popup above the anchor uses the down arrow to point at it; a popup below uses the up
      // arrow.
      int arrowId = onTop ? R.id.arrow_down : R.id.arrow_up;
      // Anchor centre relative to the popup's left edge: centerX 240 with xPos 90 gives 150, and
      // the arrow's left margin is then 150 minus half the arrow width.
      int arrowPos = rect.centerX() - xPos;
      
      ImageView showArrow = (arrowId == R.id.arrow_up) ? arrowUp : arrowDown;
      ImageView hideArrow = (arrowId == R.id.arrow_up) ? arrowDown : arrowUp;
      // The up arrow's measured width stands for both arrows; the earlier measure call is what
      // gives it a value.
      int arrowWidth = arrowUp.getMeasuredWidth();
      showArrow.setVisibility(View.VISIBLE);
      ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
      
      if (this.layoutMode == QuickActionPopup.LAYOUT_MODE_INPUT) {
         if (this.privateMode) {
            // In private input mode, the arrow sits at a fixed two arrow widths from the left,
            // ignoring the anchor's position.
            param.leftMargin = arrowWidth + arrowWidth;
         } else {
            param.leftMargin = arrowPos - arrowWidth / 2;
         }   
      } else {
         param.leftMargin = arrowPos - arrowWidth / 2;
      }
      
      hideArrow.setVisibility(View.INVISIBLE);
      // Screen x of the arrow's left edge when centred on the anchor; only ANIM_AUTO reads it. On
      // a 720 px screen, up to 180 picks left, 181 to 539 picks centre, and 540 or more picks
      // right.
      int arrowlocateX = rect.centerX() - this.arrowUp.getMeasuredWidth() / 2;
      switch (this.animStyle) {
      case ANIM_GROW_FROM_LEFT:
         this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
         break;
   
      case ANIM_GROW_FROM_RIGHT:
         this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
         break;
   
      case ANIM_GROW_FROM_CENTER:
         this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
         break;
   
      case ANIM_REFLECT:
         this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
         break;
   
      case ANIM_AUTO:
         if (arrowlocateX <= screenWidth / 4)
            this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
         else if (arrowlocateX > screenWidth / 4 && arrowlocateX < screenWidth / 4 * 3)
            this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
         else
            this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
   
         break;
      }

      this.popupWindow.showAtLocation(this.anchorView, Gravity.NO_GRAVITY, xPos, yPos);
   }

   /**
    * Builds the content for the current layoutMode. Views are appended to tracksLayout, and only
    * list and grid modes switch tracksLayout and gridView visibility.
    */
   private void populateContent() {
      if (this.layoutMode == LAYOUT_MODE_LIST) {
         for (int i = 0; i < items.size(); i++) {
            MenuItemData action = items.get(i);
            // Each item becomes one row; marking it focusable and clickable lets it take its
            // listener's clicks.
            View container = createItemView(action.getTitle(), action.getIcon(), action.getOnClickListener(), action.isExpanded(), action.isSelected());
            container.setFocusable(true);
            container.setClickable(true);

            tracksLayout.addView(container);
         }

         tracksLayout.setVisibility(View.VISIBLE);
         gridView.setVisibility(View.GONE);
      } else if (this.layoutMode == LAYOUT_MODE_INPUT) {
         // The input row gets no title, icon or listener, so its icon is hidden and its text keeps
         // the inflated value.
         View container = this.createItemView(null, null, null, false, false);
         this.editText = (EditText) container.findViewById(R.id.editTxt);
         this.privateCheckBox  = (CheckBox) container.findViewById(R.id.privateCheckBox);
         tracksLayout.addView(container);
      } else if (this.layoutMode == LAYOUT_MODE_GRID) {
         QuickActionGridAdapter adapter = new QuickActionGridAdapter(context, items);
         gridView.setAdapter(adapter);
         // Up to 3 items get one column each, a quarter of screenWidth wide (screenWidth 720 with 2
         // items gives 360). More items get 3 columns over 3.5 quarters, which is 630.
         if (items.size() <= 3) {
          // screenWidth is divided by 4 before multiplying, so the result is floored: 722 with 2
          // items gives 180 × 2 = 360.
          gridView.getLayoutParams().width = AppState.screenWidth / 4 * items.size();
          gridView.setNumColumns(items.size());
         } else {
            gridView.getLayoutParams().width = (int) (AppState.screenWidth / 4 * 3.5f);
            gridView.setNumColumns(3);
         }

         tracksLayout.setVisibility(View.GONE);
         gridView.setVisibility(View.VISIBLE);
      }
   }
   
   /**
    * Inflates the row layout for the current mode and fills it. A null icon hides the image, and a
    * null title leaves the text as inflated. highlight sets the selected state of the R.id.layout
    * child. expanded shows the top2 and bottom2 pair instead of top and bottom. Each inflated
    * layout must contain all of these ids, or the lookups return null and the calls on them throw.
    */
   private View createItemView(String title, Drawable icon, View.OnClickListener listener, boolean expanded, boolean highlight) {
      LinearLayout container;
      if (this.layoutMode == LAYOUT_MODE_LIST) {
         container = (LinearLayout) inflater.inflate(R.layout.action_item, null);
      } else if (this.layoutMode == LAYOUT_MODE_INPUT) {
         container = (LinearLayout) inflater.inflate(R.layout.quickaction_input_item, null);
      } else {
         container = (LinearLayout) inflater.inflate(R.layout.quickaction_popup_grid_item, null);
      }
      
      View layout = container.findViewById(R.id.layout);
      ImageView image = (ImageView) container.findViewById(R.id.icon);
      TextView text = (TextView) container.findViewById(R.id.title);
      if (icon != null)
         image.setImageDrawable(icon);
      else
         image.setVisibility(View.GONE);
      
      if (title != null)
         text.setText(title);
      
      layout.setSelected(highlight);
      if (listener != null)
         container.setOnClickListener(listener);
      if (expanded) {
         container.findViewById(R.id.top).setVisibility(View.GONE);
         container.findViewById(R.id.bottom).setVisibility(View.GONE);
         container.findViewById(R.id.top2).setVisibility(View.VISIBLE);
         container.findViewById(R.id.bottom2).setVisibility(View.VISIBLE);
      } else {
         container.findViewById(R.id.top).setVisibility(View.VISIBLE);
         container.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
         container.findViewById(R.id.top2).setVisibility(View.GONE);
         container.findViewById(R.id.bottom2).setVisibility(View.GONE);
      }
      
      return container;
   }
   
 }
