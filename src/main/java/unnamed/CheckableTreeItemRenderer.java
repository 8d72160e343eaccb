/*
 * Renders a list row with a checkbox that can also head an expandable group inside a TreeAdapter.
 * bindViewHolder fills the row, sets the box from the shared CheckState without reporting, and
 * wires row and checkbox taps; a real checkbox change runs onCheckedChanged, which pushes the new
 * value down to every child, while updateParentCheck pulls the header's value up from its
 * children. Both end by invoking treeCheckedChangedCallback. setOnToggleListener must supply the
 * adapter before any child or expansion path runs, since those paths require it non-null;
 * suppressCallback keeps programmatic box changes from re-entering onCheckedChanged.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garratia.R;

/**
 * 支持复选和树形结构的renderer
 */
@SuppressWarnings("WeakerAccess")
public class CheckableTreeItemRenderer extends BaseItemRenderer implements ToggleListenerOwner {

    /**
     * May be null: then no checked value is stored and isStateEnabled reports true.
     */
    public final CheckState checkedState;

    public String title;
    public String summary;
    /**
     * Last holder bound; kept so setItemChecked and updateParentCheck can reach the checkbox after
     * binding, and compared with the holder's renderer before use.
     */
    public RendererViewHolder viewHolder;
    public final Callback<CheckableTreeItemRenderer, VoidResult> treeCheckedChangedCallback;

    public TreeAdapter treeAdapter;

    /**
     * Decides what a row tap does: an expandable row toggles expansion instead of its box.
     */
    public final boolean expandable;
    public boolean checkable;

    public final ItemClickCallback onClickCallback;

    public boolean suppressCallback = false;

    public CheckableTreeItemRenderer(
            CheckState checkedState,
            String title,
            String summary,
            Callback<? super CheckableTreeItemRenderer, VoidResult> treeCheckedChangedCallback,
            boolean expandable,
            ItemClickCallback onClickCallback
    ) {
        Checks.checkParam(title, "title");
        Checks.checkParam(summary, "summary");
        Checks.checkParam(treeCheckedChangedCallback, "treeCheckedChangedCallback");
        this.checkedState = checkedState;
        this.title = title;
        this.summary = summary;
        this.treeCheckedChangedCallback= (Callback<CheckableTreeItemRenderer, VoidResult>) treeCheckedChangedCallback;
        this.expandable = expandable;
        this.onClickCallback = onClickCallback;
        // Rows start checkable; only setCheckable can turn that off.
        this.checkable = true;
    }

    // Applies the default arguments selected by defaultsMask.
    public CheckableTreeItemRenderer(
            CheckState checkedState,
            String title,
            String summary,
            Callback onCheckedStateChanged,
            boolean expandable,
            ItemClickCallback onClickCallback,
            int defaultsMask,
            ConstructorMarker marker
    ) {
        // Bit 0x10 forces expandable to false and bit 0x20 forces the click callback to null;
        // other bits and the marker are ignored. For example, mask 0x30 gives a non-expandable row
        // with no click callback, whatever was passed.
        this(checkedState, title, summary, onCheckedStateChanged,
                (defaultsMask & 0x10) != 0 ? false : expandable,
                (defaultsMask & 0x20) != 0 ? null : onClickCallback);
    }

    @Override
    public int getLayoutResId() {
        return com.easy.cleaner.file.tools.R.layout.layout_j_item_header;
    }

    public final void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public final CheckState getCheckedState() {
        return checkedState;
    }


    @Override
    public void bindViewHolder(RendererViewHolder viewHolder, final int position) {
        Checks.checkParam(viewHolder, "viewHolder");
        this.viewHolder = viewHolder;
        // Title and summary are set with no null check, unlike the optional views below, so the
        // layout must contain both.
        final View titleContainer = viewHolder.getContainerView();
        ((TextView) (titleContainer == null ? null : titleContainer.findViewById(R.id.itemTitle))).setText(title);
        final View summaryContainer = viewHolder.getContainerView();
        ((TextView) (summaryContainer == null ? null : summaryContainer.findViewById(R.id.itemSummary))).setText(summary);
        final View iconContainer = viewHolder.getContainerView();
        final ImageView expandIconView = iconContainer == null ? null : iconContainer.findViewById(R.id.itemExpandIcon);
        if (expandIconView != null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout for rows that cannot
            // expand.
            expandIconView.setVisibility(expandable ? View.VISIBLE : View.INVISIBLE);
        }
        final View checkBoxContainer = viewHolder.getContainerView();
        final CheckBox itemCheckBox = (AppCompatCheckBox) (checkBoxContainer == null ? null : checkBoxContainer.findViewById(R.id.itemCheckBox));
        if (itemCheckBox != null) {
            itemCheckBox.setVisibility(View.VISIBLE);
        }
        final View suffixContainer = viewHolder.getContainerView();
        final TextView titleSuffixView = suffixContainer == null ? null : suffixContainer.findViewById(R.id.itemTitleSuffix);
        if (titleSuffixView != null) {
            titleSuffixView.setVisibility(View.VISIBLE);
        }
        final View ctaContainer = viewHolder.getContainerView();
        final TextView ctaTextView = ctaContainer == null ? null : ctaContainer.findViewById(R.id.itemCtaText);
        if (ctaTextView != null) {
            // The call-to-action text is hidden for this row type, while the checkbox and title
            // suffix are shown.
            ctaTextView.setVisibility(View.GONE);
        }

        // Sets the box without firing the listener, so binding never updates children or invokes
        // the callback; a recycled holder's listener still belongs to its previous renderer, so it
        // is detached first.
        if (checkedState != null) {
            suppressCallback = true;
            final View checkedContainer = viewHolder.getContainerView();
            final AppCompatCheckBox checkedBox = checkedContainer == null ? null
                    : checkedContainer.findViewById(R.id.itemCheckBox);
            checkedBox.setOnCheckedChangeListener(null);
            checkedBox.setChecked(checkedState.checked);
            suppressCallback = false;
        }
        final View presenterContainer = viewHolder.getContainerView();
        final View itemCheckBoxPresenter = presenterContainer == null ? null : presenterContainer
                .findViewById(R.id.itemCheckBoxPresenter);

        if (itemCheckBoxPresenter != null) {
            // The presenter is a separate tap target; toggling the box from it goes through the
            // same change listener as a direct tap.
            itemCheckBoxPresenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View container = viewHolder.getContainerView();
                    final CheckBox cb = (AppCompatCheckBox) (container == null ? null : container
                            .findViewById(R.id.itemCheckBox));
                    if (cb != null) {
                        cb.toggle();
                    }
                }
            });
        }

        // Attached only after the initial setChecked above; a new method reference replaces any
        // listener set on this box before.
        final View listenerContainer = viewHolder.getContainerView();
        ((AppCompatCheckBox) (listenerContainer == null ? null : listenerContainer
                .findViewById(R.id.itemCheckBox))).setOnCheckedChangeListener(this::onCheckedChanged);
        if (expandable) {
            updateExpandIcon(viewHolder);
        }
        // 增加点击事件
        viewHolder.itemView.setOnClickListener((View view) -> {
            // Tap precedence: an expandable row toggles expansion and redraws its icon; otherwise
            // a checkable row toggles its box; otherwise the click callback, if any, receives the
            // current CheckState.
            if(expandable) {
                Checks.checkNotNull(treeAdapter);
                treeAdapter.toggleExpand();
                updateExpandIcon(viewHolder);
            } else if(isCheckable()) {
                final View container = viewHolder.getContainerView();
                ((AppCompatCheckBox) (container == null ? null : container.findViewById(R.id.itemCheckBox))).toggle();
            } else if (onClickCallback != null) {
                onClickCallback.onItemClick(getCheckedState());
            }
        });
    }

    /**
     * Children are read at adapter positions 1 through getChildCount, the header sitting at 0, and
     * each must be a CheckableChildItemRenderer. With 3 children, positions 1, 2 and 3 get the new
     * value and notifyRangeChanged(1, 3) redraws them. The callback then runs for every row,
     * expandable or not.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (suppressCallback) {
            return;
        }
        if (checkedState != null) {
            checkedState.checked = isChecked;
        }
        if (expandable) {
            Checks.checkNotNull(treeAdapter);
            final int childListCount = treeAdapter.getChildCount();
            if (childListCount > 0) {
                // Once childListCount is above zero the first check always passes, so this is a
                // plain loop from 1 to childListCount inclusive.
                int i = 1;
                if (i <= childListCount) {
                    do {
                        Checks.checkNotNull(treeAdapter);
                        ((CheckableChildItemRenderer) treeAdapter.getItem(i++))
                                .setChecked(isChecked);
                    } while (i <= childListCount);
                }
                Checks.checkNotNull(treeAdapter);
                treeAdapter.notifyRangeChanged(1, childListCount);
            }
        }
        treeCheckedChangedCallback.invoke(this);
    }

    public final void updateExpandIcon(final RendererViewHolder viewHolder) {
        final View container = viewHolder.getContainerView();
        final ImageView expandIconView = container == null ? null : container.findViewById(R.id.itemExpandIcon);
        if (expandIconView != null) {
            Checks.checkNotNull(treeAdapter);
            expandIconView.setSelected(treeAdapter.isExpanded());
        }
    }

    // 判断view的<可check性>, 可以成为条件
    public final boolean isCheckable() {
        return checkable;
    }

    /**
     * Programmatic set that does nothing while the state is disabled. A bound box whose value
     * differs is changed with setChecked, whose listener runs onCheckedChanged; otherwise
     * onCheckedChanged is called directly, possibly with a null button, so children and the
     * callback still update. For example, a bound box already checked with state true takes the
     * direct call.
     */
    public final void setItemChecked(final boolean state) {
        View checkboxView = null;
        AppCompatCheckBox itemCheckBox = null;
        if (viewHolder != null) {
            final View container = viewHolder.getContainerView();
            if (container != null) {
                checkboxView = container.findViewById(R.id.itemCheckBox);
            }
            itemCheckBox = (AppCompatCheckBox) checkboxView;
        }
        if (isStateEnabled()) {
            if (checkedState != null) {
                checkedState.checked = state;
            }
            if (checkboxView != null && (itemCheckBox.isChecked() != state)) {
                itemCheckBox.setChecked(state);
            } else {
                onCheckedChanged(itemCheckBox, state);
            }
        }
    }

    public final boolean isStateEnabled() {
        // A missing CheckState counts as enabled.
        return checkedState == null ? true : checkedState.enabled;
    }

    /**
     * The child argument is only checked for null; the header's value is recomputed from all
     * children and is checked exactly when none is unchecked. With 3 children of which one is
     * unchecked the result is false; with no children it is true.
     */
    public final void updateParentCheck(final CheckableChildItemRenderer checkableChildItemRenderer) {
        Checks.checkParam(checkableChildItemRenderer,"checkableChildItemRenderer");

        TreeAssertions.INSTANCE.verify(expandable);
        int nUncheckedChildren = 0;
        Checks.checkNotNull(treeAdapter);
        final int childrenCount = treeAdapter.getChildCount();
        if (childrenCount > 0) {
            int i = 1;
            if (1 <= childrenCount) {
                do {
                    Checks.checkNotNull(treeAdapter);
                    if (!((CheckableChildItemRenderer) treeAdapter.getItem(i++)).isChecked()) {
                        ++nUncheckedChildren;
                    }
                } while (i <= childrenCount);
            }
        }
        boolean allChildrenChecked;
        if (nUncheckedChildren < 1) {
            allChildrenChecked = true;
        } else {
            allChildrenChecked = false;
        }
        final BaseRendererViewHolder holder = viewHolder;
        // Only touches the box and checkedState while the holder is still bound to this renderer,
        // since a recycled holder may be showing another row.
        if (Checks.areEqual(holder == null ? null : holder.getRenderer(), this)) {
            Boolean currentlyChecked = null;
            if (viewHolder != null) {
                final View container = viewHolder.getContainerView();
                final CheckBox itemCheckBox = (AppCompatCheckBox) (container == null ? null : container.findViewById(R.id.itemCheckBox));
                if (itemCheckBox != null) {
                    currentlyChecked = itemCheckBox.isChecked();
                }
            }
            if (!Checks.areEqual(allChildrenChecked, currentlyChecked)) {
                // Suppressed so the header change does not run onCheckedChanged and push the value
                // back down to the children.
                suppressCallback = true;
                AppCompatCheckBox itemCheckBox = null;
                if (viewHolder != null) {
                    final View container = viewHolder.getContainerView();
                    if (container != null) {
                        itemCheckBox = container.findViewById(R.id.itemCheckBox);
                    }
                }
                if (itemCheckBox != null) {
                    itemCheckBox.setChecked(allChildrenChecked);
                }
                if (checkedState != null) {
                    checkedState.checked = allChildrenChecked;
                }
                suppressCallback = false;
                Checks.checkNotNull(treeAdapter);
                // Position 0 is the header row.
                treeAdapter.notifyRangeChanged(0, 1);
            }
        }
        // Runs whether or not the header changed, and even when the holder is bound to another
        // renderer.
        treeCheckedChangedCallback.invoke(this);
    }

    public final void setSummary(String summary) {
        Checks.checkParam(summary, "<set-?>");
        this.summary = summary;
    }

    public final TreeAdapter getTreeAdapter() {
        return treeAdapter;
    }

    @Override
    public int onItemMoved(int fromPosition, int toPosition) {
        super.onItemMoved(fromPosition, toPosition);
        // Returns the original position rather than the base result.
        return fromPosition;
    }

    @Override
    public void setOnToggleListener(TreeAdapter onToggleListener) {
        Checks.checkParam(onToggleListener, "onToggleListener");
        // This adapter serves both expansion and child access for the row.
        this.treeAdapter = onToggleListener;
    }
}
