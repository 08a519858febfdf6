/*
 * Handles the choice of a close reason: it submits the reason's name for the owner's order number,
 * then dismisses the order list's close dialog.
 */
package com.zero.shop.adapter;

import android.view.View;

import com.zero.shop.bean.ProblemBean;

class ProblemClickListener implements View.OnClickListener {
    final OrderListAdapter.ProblemAdapter owner;
    private final ProblemBean problem;

    ProblemClickListener(OrderListAdapter.ProblemAdapter owner,ProblemBean problem) {
        this.owner=owner;
        this.problem = problem;
    }

    @Override
    public void onClick(View view) {
        owner.submitCloseReason(owner.orderNo, problem.getName());
        owner.orderListAdapter.closeDialog.dismiss();
    }
}
