/*
 * Reacts to a star change in a review row. It updates the label and fill icon for the new rating,
 * redraws the bar at that rating and saves the rating as text in the row's bean.
 */
package com.calverex.ordermodule.adapter;

import com.calverex.common.widget.RatingBarView;
import com.calverex.ordermodule.R;

final class RatingChangeListener implements RatingBarView.OnRatingListener {

    final EvaluateAdapter.EvaluateViewHolder holder;
    final EvaluateAdapter adapter;

    RatingChangeListener(EvaluateAdapter.EvaluateViewHolder evaluateViewHolder, EvaluateAdapter evaluateAdapter) {
        holder = evaluateViewHolder;
        adapter = evaluateAdapter;
    }

    @Override public void onRating(double value) {
        // The value is truncated, so 2.7 counts as 2.
        int rating = (int) value;

        // Ratings 2 and 3 share the praise icon and differ only in label; a value outside 1 to 3
        // skips the switch but is still drawn and saved.
        switch (rating) {
            case 1://差评
                holder.evaluateText.setText("差评");
                holder.scoreBar.setStarFillDrawable(adapter.getDrawable(R.mipmap.icon_evaluate_difference));
                break;
            case 2://中评
                holder.evaluateText.setText("中评");
                holder.scoreBar.setStarFillDrawable(adapter.getDrawable(R.mipmap.icon_evaluate_praise));
                break;
            case 3://最好
                holder.evaluateText.setText("好评");
                holder.scoreBar.setStarFillDrawable(adapter.getDrawable(R.mipmap.icon_evaluate_praise));
                break;
        }
        holder.scoreBar.setStar(rating, false);
        // The rank is stored as text, for example "2".
        adapter.items.get(holder.getAdapterPosition()).setRank(String.valueOf(rating));
    }
}
