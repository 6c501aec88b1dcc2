/*
 * Gives DiffUtil the sizes and item comparisons for three kinds of lists, chosen by a mode code.
 * Mode 0 compares Group lists by id. Mode 1 compares a message list that mixes GroupMessage
 * objects and plain strings. Mode 2 compares an InviteStoryAdapter's current stories against a new
 * story list. In that mode the fields swap roles: newList holds the adapter, which supplies the
 * old side, and oldList holds the new stories.
 */
package app.ui4;

import androidx.recyclerview.widget.DiffUtil;

import com.mimeno.models.Group;
import com.mimeno.models.GroupMessage;
import com.mimeno.models.Story;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GroupDiffCallback extends DiffUtil.Callback {

    /**
     * 0 = groups, 1 = messages mixed with strings, 2 = stories; every method branches on it.
     */
    public final int mode;
    public final List oldList;
    /**
     * Typed Object because in mode 2 it holds the InviteStoryAdapter, not a list.
     */
    public final Object newList;

    /**
     * Diff for the group list and the message list.
     * @param oldList
     * @param newList
     * @param mode
     */

    public GroupDiffCallback(ArrayList oldList, ArrayList newList, int mode) {

        this.mode=mode;
      this.oldList   =oldList;
      this.newList   =newList;

    }
    /**
     * Diff between the stories of the story adapter and the given list.
     * @param storyAdapter
     * @param newStoryList
     */
    public GroupDiffCallback(InviteStoryAdapter storyAdapter, List newStoryList) {
        // Mode 2 stores its arguments swapped: the adapter goes in newList and the incoming
        // stories go in oldList.
        mode=2;
        this.newList =storyAdapter;
        this.oldList =newStoryList;
    }

    @Override
    public final int getNewListSize() {
        if(mode==0){
            return ((ArrayList)this.newList).size();
        }
        if(mode==1){

            return ((ArrayList)this.newList).size();
        }
        // In mode 2 the oldList field holds the new stories, so the new size comes from it.
        return this.oldList.size();
    }

    @Override
    public final int getOldListSize() {
        if(mode==0){
            return this.oldList.size();
        }
        if(mode==1){
            return this.oldList.size();
        }

        InviteStoryAdapter inviteStoryAdapter = (InviteStoryAdapter)this.newList;
        // The old side in mode 2 is the adapter's current stories list.
        return ((List)inviteStoryAdapter.stories).size();

    }


    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

      if(mode==0){
          return Objects.equals(this.oldList.get(oldItemPosition), ((ArrayList)this.newList).get(newItemPosition));
        }
      if(mode==1){

          return Objects.equals(this.oldList.get(oldItemPosition), ((ArrayList)this.newList).get(newItemPosition));
        }


        InviteStoryAdapter inviteStoryAdapter = (InviteStoryAdapter)this.newList;
        // Old positions index the adapter's stories, and new positions index the incoming list
        // held in oldList.
        return Objects.equals(((List)inviteStoryAdapter.stories).get(oldItemPosition), this.oldList.get(newItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        boolean result;


        if(mode==0){

            Group oldGroup = (Group)this.oldList.get(oldItemPosition);

            Group newGroup = (Group)((ArrayList)this.newList).get(newItemPosition);
            result = Objects.equals(oldGroup.getId(), newGroup.getId());
        }else if(mode==1){

            Object oldItem = this.oldList.get(oldItemPosition);

            Object newItem = ((ArrayList)this.newList).get(newItemPosition);
            // Only two GroupMessages or two Strings can match; a message paired with a string
            // never counts as the same item.
            if (oldItem instanceof GroupMessage && newItem instanceof GroupMessage) {

                return ((GroupMessage)oldItem).getId() == ((GroupMessage)newItem).getId();

            } else if (oldItem instanceof String && newItem instanceof String) {
                result = Objects.equals(oldItem, newItem);
            } else {
                result = false;
            }

        }else{

            InviteStoryAdapter inviteStoryAdapter = (InviteStoryAdapter)this.newList;
            result = ((Story)((List)inviteStoryAdapter.stories).get(oldItemPosition)).getId() == ((Story)this.oldList.get(newItemPosition)).getId();
        }
        return result;
    }
}
