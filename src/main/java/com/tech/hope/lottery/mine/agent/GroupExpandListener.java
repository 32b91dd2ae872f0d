/*
 * Keeps at most one group of the member list expanded: whenever a group opens, every other group
 * index is collapsed.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final MemberListActivity activity;
	
	GroupExpandListener(MemberListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		// 关闭其他分组
		int groupCount = activity.memberList.getRefreshableView().getExpandableListAdapter().getGroupCount();
		// With 3 groups and group 1 expanding, groups 0 and 2 get collapseGroup calls.
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition) {
				activity.memberList.getRefreshableView().collapseGroup(i);
			}
		}
	}
	
}
