/*
 * Fragment base that records the user-visible hint in visible and calls loadData each time that
 * hint is set to true. Repeated switches to visible therefore reload unless a subclass guards
 * against it.
 */
package com.example.scoolmate.base;

/**
 * 
 * 懒加载Fragment,只有当切换到显示状态时,才加载数据,不会一次性加载所有Fragment数据
 * 
 * 
 */
public abstract class LazyFragment extends BaseFragment {
	protected boolean visible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (this.getUserVisibleHint()) {
			visible = true;
			onVisible();
		} else {
			visible = false;
			onInvisible();
		}
	}

	/**
	 * 显示时加载数据
	 */
	protected void onVisible() {
		loadData();
	}

	/**
	 * 不可见时不加载数据
	 */
	protected void onInvisible() {

	}

	protected abstract void loadData();

}
