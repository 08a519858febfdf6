/*
 * Chooses the recommendations PinTuanDetailActiivity shows. Reply content becomes RecommendBean
 * entries, and each is kept only if its items string decodes to a non-empty goods list. Four or
 * fewer kept entries go to the adapter unchanged. With more, entries with sort order 0 go first,
 * and the remaining of four slots take random picks from the rest.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean2;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	RecommendCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleRecommend((String)t);
	}
	
	public void handleRecommend(String str){
		super.onSuccess(str);
		Gson g=new Gson();
		try{
			ResultEntity ret=g.fromJson(str, ResultEntity.class);
			List<RecommendBean> list=g.fromJson(ret.getContent(), new RecommendListTypeToken3().getType());
			List<RecommendBean> sixList=new ArrayList<RecommendBean>();
			List<RecommendBean> filterList=new ArrayList<RecommendBean>();
			if(list!=null&&list.size()>0){
				// only keep recommendations that contain goods
				for(RecommendBean bean:list){
					List<RecommendGoodDetailBean2> detailList=g.fromJson(bean.getItems(), new RecommendDetailTypeToken().getType());
					if(detailList!=null&&detailList.size()>0){
						filterList.add(bean);
					}
				}
			}
			
			// filterList is created above and is never null, so only its size decides the branch.
			if(filterList==null||filterList.size()<=4){
				if(filterList!=null){
					activity.recommendAdapter.setData(filterList);
					activity.recommendAdapter.notifyDataSetChanged();
				}
			}else{
				// entries with sort order 0 first, then random ones up to four
				int headIndex=0;
				for(int i=0;i<filterList.size();i++){
					if(filterList.get(i).getSortOrder()==0){
						sixList.add(filterList.get(i));
						filterList.remove(i);
						headIndex++;
					}
				}
				
				Random random=new Random();
				int quantity=0;
				// If four or more entries have sort order 0, this loop does not run and all of
				// them are shown.
				for(int i=headIndex;i<4;i++){
					// Each pick is removed so it cannot be chosen twice. Example: seven kept
					// entries with one at sort order 0 leave six, and three random picks fill the
					// list to four.
					int index=random.nextInt(filterList.size());
					sixList.add(filterList.get(index));
					filterList.remove(index);
					quantity++;
				}
				activity.recommendAdapter.setData(sixList);
				activity.recommendAdapter.notifyDataSetChanged();
			}
				
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
}
