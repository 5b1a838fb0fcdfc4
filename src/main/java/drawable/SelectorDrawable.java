package drawable;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

/**
 * A drawable that switches between its child drawables according to the current state set.
 */
@SuppressLint("RestrictedAPI")
class SelectorDrawable extends StateDrawableBase {
   private SelectorConstantState constantState;
   private boolean mutated;

   /**
    * A null state is left unset here, so one must be supplied before the drawable is used.
    */
   SelectorDrawable(SelectorConstantState state) {
      if (state != null) {
         this.setConstantState(state);
      }

   }

   /**
    * Binds a copy of the given state to this drawable, then selects the child for the current
    * state so a new instance shows the right child at once.
    */
   SelectorDrawable(SelectorConstantState state, Resources resources) {
      this.setConstantState(new SelectorConstantState(state, this, resources));
      this.onStateChange(this.getState());
   }

   @Override
   public void applyTheme(Resources.Theme t) {
      super.applyTheme(t);
      // Applying a theme can change the children, so the child is selected again for the current
      // state.
      this.onStateChange(this.getState());
   }

   @Override
   void setConstantState(StateDrawableBase.ContainerState constantState) {
      super.setConstantState(constantState);
      // Only a SelectorConstantState updates the typed field; any other container state leaves it
      // as it was.
      if (constantState instanceof SelectorDrawable.SelectorConstantState) {
         this.constantState = (SelectorDrawable.SelectorConstantState)constantState;
      }

   }

   @Override
   SelectorDrawable.SelectorConstantState newConstantState() {
      return new SelectorDrawable.SelectorConstantState(this.constantState, this, (Resources)null);
   }

   /**
    * Each attribute other than id and drawable becomes its resource id, negated when its boolean
    * value is false, so state_pressed="false" gives -android.R.attr.state_pressed. Attributes with
    * no resource id are skipped.
    */
   int[] getStateSetFromAttributes(AttributeSet attrs) {
      int attrsCount = attrs.getAttributeCount();
      int[] states = new int[attrsCount];
      int states_i = 0;

      for (int i = 0; i < attrsCount; ++i) {
         int attrResId = attrs.getAttributeNameResource(i);
         if (attrResId != 0 && attrResId != android.R.attr.id && attrResId != android.R.attr.drawable) {
            states[states_i++] = attrs.getAttributeBooleanValue(i, false) ? attrResId : -attrResId;
         }
      }

      // Cuts the array down to the entries actually filled.
      states = StateSet.trimStateSet(states, states_i);
      return states;
   }

   @Override
   public Drawable mutate() {
      // State sets stay shared with other drawables from the same constant state until cloned, so
      // they are cloned once, on the first mutate that returns this drawable.
      if (!this.mutated && super.mutate() == this) {
         this.constantState.cloneStateSets();
         this.mutated = true;
      }

      return this;
   }

   @Override
   protected boolean onStateChange(int[] stateSet) {
      boolean changed = super.onStateChange(stateSet);
      // The first matching state set wins, so child order sets priority; with no match the
      // wildcard entry is used, and with none of those -1 is passed on.
      int idx = this.constantState.indexOfStateSet(stateSet);
      if (idx < 0) {
         idx = this.constantState.indexOfStateSet(StateSet.WILD_CARD);
      }

      // selectDrawable is called before the || so it runs even when the state already changed.
      return this.selectDrawable(idx) || changed;
   }

   @Override
   public boolean isStateful() {
      return true;
   }

   static class SelectorConstantState extends StateDrawableBase.ContainerState {
      int[][] stateSets;

      SelectorConstantState(SelectorDrawable.SelectorConstantState orig, SelectorDrawable owner, Resources res) {
         super(orig, owner, res);
         if (orig != null) {
            // The array is shared, not copied; cloneStateSets makes the private copy on mutate.
            this.stateSets = orig.stateSets;
         } else {
            this.stateSets = new int[this.getCapacity()][];
         }

      }

      int indexOfStateSet(int[] stateSet) {
         int[][] stateSets = this.stateSets;
         int count = this.getChildCount();

         for (int i = 0; i < count; ++i) {
            if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
               return i;
            }
         }

         return -1;
      }

      @Override
      public Drawable newDrawable() {
         return new SelectorDrawable(this, (Resources)null);
      }

      @Override
      public Drawable newDrawable(Resources res) {
         return new SelectorDrawable(this, res);
      }

      @Override
      public void growStateSets(int oldCount, int newCount) {
         super.growStateSets(oldCount, newCount);
         int[][] stateSets = new int[newCount][];
         // Existing entries are kept; this array must grow in step with the child capacity grown
         // by the super call.
         System.arraycopy(this.stateSets, 0, stateSets, 0, oldCount);
         this.stateSets = stateSets;
      }

      @Override
      void cloneStateSets() {
         int[][] stateSets = this.stateSets;
         int[][] stateSetsCopy = new int[stateSets.length][];

         // Null entries stay null; every other set becomes its own copy.
         for (int i = stateSets.length - 1; i >= 0; --i) {
            stateSetsCopy[i] = this.stateSets[i] != null ? (int[])this.stateSets[i].clone() : null;
         }

         this.stateSets = stateSetsCopy;
      }

      int addStateSet(int[] stateSet, Drawable drawable) {
         int pos = this.addChild(drawable);
         this.stateSets[pos] = stateSet;
         return pos;
      }
   }
}
