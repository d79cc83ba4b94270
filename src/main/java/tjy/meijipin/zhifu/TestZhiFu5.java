/*
 * Splits an order amount across a fixed chain of payment sources and decides how many units of
 * each to spend. Each Quan holds a unit price, a held count and a spent count, and belongs to a
 * Group whose needPay and maxMoney bound what its members may cover. ZhiFuBean runs the chain in a
 * fixed order: every initX method computes one source through initQuan and then calls the next, so
 * changing any step recomputes it and every later step, ending in print. main builds a sample
 * order of 1280 with five groups and runs the chain once.
 */
package tjy.meijipin.zhifu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.kkutils.common.MathTool;

public class TestZhiFu5{

    /**
     * Builds sample sources and groups and runs the chain; the ZhiFuBean constructor prints the
     * result itself, so the object is not kept. Traced with these values: the groups with maxMoney
     * 0 spend nothing, the cash voucher group covers 10, the balance takes all 386 units (3.86),
     * the 支点 source holds 0 units, and the 积分 source covers the remaining 1266.14.
     */
    public static void main(String[] args) {
        // Arguments are isShow, name, serverKey, unit price, held count and canUse; every
        // serverKey here is empty, so getResultServerMap would put all of them under one key.
        Quan gouwuquan = new Quan(true,"提货券","",3.86,1,true);
        Quan yue_gouwuquan = new Quan(true,"购物券","",3.86,1,true);
        Quan putongyouhuiquan = new Quan(true,"普通优惠券","",3.86,2,true);
        Quan chaojishouyeyouhuiquan = new Quan(true,"超级购物券","",386,1,true);
        // A price of exactly 0.01 makes isYue true, so the UI shows and takes these counts as
        // money amounts rather than units.
        Quan demjinquan = new Quan(true,"代金券","",0.01,500000,true);//代金券 假设现在可以用商家规定的最大全部可用
        Quan yuequan = new Quan(true,"余额","",0.01,386,true);//余额 假设全部可用
        Quan zhidian = new Quan(true,"支点","",0.01,0,true);
        Quan jifen = new Quan(true,"积分","",0.01,386*1000,true);//积分固定有


        Group group_goodsquan = new Group();
        group_goodsquan.addQuan(gouwuquan);
        group_goodsquan.addQuan(yue_gouwuquan);
        // maxMoney 0 caps the 提货券 at zero units, and since the 购物券 is offered only what the 提货券
        // left of that same cap, it also gets zero.
        group_goodsquan.maxMoney = 0;

        Group group_youhuiquan = new Group();
        group_youhuiquan.addQuan(putongyouhuiquan);
        // For this and the next two groups, the source is offered min(what the previous group
        // left, maxMoney), so 0 means the coupon is never spent.
        group_youhuiquan.maxMoney = 0;


        Group group_chaojigouwuquan = new Group();
        group_chaojigouwuquan.addQuan(chaojishouyeyouhuiquan);
        group_chaojigouwuquan.maxMoney = 0;


        Group group_demjin = new Group();//代金券
        group_demjin.addQuan(demjinquan);
        // With 1280 still owed, min(1280, 10) = 10 is offered, 10 / 0.01 = 1000 units are spent,
        // and 1270 is left for the balance group.
        group_demjin.maxMoney = 10;


        Group group_yue = new Group();//余额支付的地方
        group_yue.addQuan(yuequan);
        group_yue.addQuan(zhidian);
        group_yue.addQuan(jifen);
        group_yue.maxMoney = 1*10000*10000;//假设所有的商品都可用


        double ootMoney = 1280;
        new ZhiFuBean(true,ootMoney,group_goodsquan,group_youhuiquan,group_chaojigouwuquan,group_yue,group_demjin);

    }


    /**
     * 组
     */
    public static class Group{
        /**
         * Members in insertion order; ZhiFuBean picks them by position, so the order of addQuan
         * calls decides each member's role.
         */
        public List<Quan> quanList = new ArrayList<Quan>();//共用一个的需要已经使用的时候 以及自己使用的时候的更新
        /**
         * Set by ZhiFuBean to what is still owed when this group's turn comes; getAfterNeed
         * subtracts the members' spending from it.
         */
        public double needPay;//前置需要支付的钱,这里要减掉这块的值 如果小于0 就设定为0

        /**
         * 获得已经使用的价钱
         * @return
         */
        public double getAfterRealUse(){
            // Sums useQuan × price over all members, then passes the total through
            // MathTool.get2num and parses it back to a double.
            double a = 0;
            for(Quan quan:quanList){
                a+=quan.useQuan*quan.price;
            }
            return Double.valueOf(MathTool.get2num(""+a));
        }

        /**
         * 获得组内需要可使用的钱
         * @return
         */
        public double getAfterNeed(){
            // What this group leaves for the next one, never below 0; e.g. needPay 1280 with 10
            // spent gives 1270.
            double maxMoney = needPay - getAfterRealUse();
            if(maxMoney < 0){
                maxMoney = 0 ;
            }
            return Double.valueOf(MathTool.get2num(""+maxMoney));
        }

        /**
         * Upper bound on the money offered to the group's first source; the initX methods show how
         * it combines with needPay.
         */
        public double maxMoney;//这里的maxMoney 只影响提货券 与提货券之后的计算用
        public void addQuan(Quan quan){
            // Also sets the back-reference, so a Quan added to a second group points only to the
            // last one.
            quanList.add(quan);
            quan.group = this;
        }
    }

    /**
     * 券对象
     */
    public static class Quan{
        public String name;
        public String serverKey;
        public double price;//单价
        /**
         * 0 means no extra cap; any other value limits the spent count to its unit equivalent, and
         * the UI shows it as a maximum.
         */
        public double maxCanUse;//不支持负数
        public int useQuan;//使用过的张数 初始化的时候读取,
        public int yue;//注意余额的单价为0.01
        public boolean isShow = true;
        public boolean canUse;//能否用
        /**
         * Equals the money offered to this source minus what it covered, floored at 0.
         */
        public double moneyNeedAfter;//后面余的钱,用于给下一项进行初始化用

        public Group group;

        public Quan(boolean isShow,String name,String serverKey,double price,int yue,boolean canUse){
            this.isShow = isShow;
            this.name = name;
            this.serverKey = serverKey;
            this.price = price;
            this.yue = yue;
            this.canUse = canUse;
            // A hidden source can never be spent, whatever canUse was passed.
            if(!isShow){
                this.canUse = false;
            }
            // Keeps ComputeQuan's quanMaxMoney / quanPrice from dividing by zero or by a negative
            // price.
            if(this.price <= 0){
                this.price = 1;
            }
        }

        /**
         * 返回使用金额
         * @return
         */
        public double getRealUseMoney(){
            // Money covered by this source, useQuan × price through MathTool.cheng.
            return MathTool.cheng(useQuan , price);
        }

        public boolean isYue(){
            // Exact comparison: only a stored price of the literal 0.01 marks a money-valued
            // source.
            if(price == 0.01){
                return true;
            }
            return false;
        }
        /**
         * 获得余额
         * @return
         */
        public double getYue(){
            // Held amount in money, yue × price; e.g. 386 units at 0.01 give 3.86.
            return MathTool.cheng(yue , price);
        }
    }



    /**
     * 支付集合 这个表示单个单品的支付情况,或者是汇买,或者是单个商品的支付情况
     */
    public static class ZhiFuBean{
        public double allMoney;//所有的钱,优惠券前的钱
        /**
         * Group members picked by position in the constructor; the initX methods and the UI work
         * on these references.
         */
        Quan tihuoquan;
        Quan gouwuquan;
        Quan youhuiquanPuTong;//普通优惠券
        Quan chaojiGouWuQuan;
        Quan daijinquan;
        Quan yue_yue;
        Quan yue_aixingquan;//爱星券
        Quan yue_cmai;
        /**
         * Needs at least two members in the voucher group, three in the balance group (balance,
         * 支点, 积分 in that order) and one in each other group, else get throws
         * IndexOutOfBoundsException.
         */
        public ZhiFuBean(boolean canUse3fang, double allMoney, Group groupGouWuQuan, Group groupYouHuiQuan, Group groupChaoJiGouWuQuan, Group groupYue, Group groupDaiJinQuan){
            this.use3fang = canUse3fang;
            this.allMoney = allMoney;
            this.groupGouWuQuan = groupGouWuQuan;
            this.groupYouHuiQuan = groupYouHuiQuan;
            this.groupChaoJiGouWuQuan = groupChaoJiGouWuQuan;
            this.groupDaiJinQuan = groupDaiJinQuan;
            this.groupYue = groupYue;
            tihuoquan = groupGouWuQuan.quanList.get(0);
            gouwuquan = groupGouWuQuan.quanList.get(1);
            youhuiquanPuTong = groupYouHuiQuan.quanList.get(0);
            chaojiGouWuQuan = groupChaoJiGouWuQuan.quanList.get(0);
            yue_yue = groupYue.quanList.get(0);
            yue_aixingquan = groupYue.quanList.get(1);
            yue_cmai = groupYue.quanList.get(2);
            daijinquan = groupDaiJinQuan.quanList.get(0);
            // -1 asks every step to auto-fill, so the bean is fully computed and printed before
            // the constructor returns.
            initTiHuoQuan(-1);
        }

        /**
         * 计算所有的应该使用的精确交易值
         * @return
         */
        public double getUseAllReal(){
            // Total a full payment would reach: everything the sources covered plus what the
            // balance group still leaves, counted as payable in full. With the main sample: 0 + 0
            // + 0 + 10 + 1270 + 0 = 1280.
            double aa= Double.valueOf(MathTool.get2num(""+(
                    groupGouWuQuan.getAfterRealUse() +
                            groupYouHuiQuan.getAfterRealUse() +
                            groupChaoJiGouWuQuan.getAfterRealUse() +
                            groupDaiJinQuan.getAfterRealUse() +
                            groupYue.getAfterRealUse() +
                            groupYue.getAfterNeed()//这里是可以全部支付的
            )));
            return aa;

        }


        /**
         * Field initializers run before the constructor body, so these defaults are replaced by
         * the constructor's arguments.
         */
        boolean use3fang = false;//是否使用第三方支付
        Group groupGouWuQuan = new Group();
        Group groupYouHuiQuan = new Group();
        Group groupChaoJiGouWuQuan = new Group();
        Group groupDaiJinQuan = new Group();
        Group groupYue = new Group();//余额


        public void initTiHuoQuan(int useQuanNum){
            // The first group always starts from the full order amount.
            groupGouWuQuan.needPay = allMoney;//现在第一步需要支付的
            // The 提货券 is offered the group's maxMoney, not needPay, so maxMoney alone bounds this
            // group's spending.
            initQuan(groupGouWuQuan.maxMoney , tihuoquan , useQuanNum);
            initGouWuQuan(-1);
        }


        public void initGouWuQuan(int useQuanNum){
            // The 购物券 is offered only what the 提货券 left of maxMoney, so both share one cap.
            double quanNeedPay = tihuoquan.moneyNeedAfter;//这里是提货券后面需要支付的钱
            initQuan(quanNeedPay,gouwuquan,useQuanNum);
            initYouHuiQuanPuTong(-1);
        }

        /**
         * 初始化普通优惠券
         * @param useQuanNum
         */
        public void initYouHuiQuanPuTong(int useQuanNum){
            // From here each group starts from what the previous group left; e.g. 1280 left with
            // maxMoney 0 offers 0 to this coupon.
            groupYouHuiQuan.needPay = groupGouWuQuan.getAfterNeed();
            double premiteriQuanPrice = groupGouWuQuan.getAfterNeed();//获得优惠券后面可以用的金额,
            //需要算一下这里用了多少钱现在的价钱小于这块计算除差集的可以用的金额
            double quanNeedPay = (premiteriQuanPrice>groupYouHuiQuan.maxMoney?groupYouHuiQuan.maxMoney:premiteriQuanPrice);
            initQuan(quanNeedPay,youhuiquanPuTong,useQuanNum);
            initChaoJiGouWuQuan(-1);
        }


        /**
         * 初始化超级购物券
         * @param useQuanNum
         */
        public void initChaoJiGouWuQuan(int useQuanNum){
            // Same pattern one step later, reading what the coupon group left.
            groupChaoJiGouWuQuan.needPay = groupYouHuiQuan.getAfterNeed();
            double premiteriQuanPrice = groupYouHuiQuan.getAfterNeed();//获得优惠券后面可以用的金额,
            //需要算一下这里用了多少钱现在的价钱小于这块计算除差集的可以用的金额
            double quanNeedPay = (premiteriQuanPrice>groupChaoJiGouWuQuan.maxMoney?groupChaoJiGouWuQuan.maxMoney:premiteriQuanPrice);
            initQuan(quanNeedPay,chaojiGouWuQuan,useQuanNum);
            initDaiJinQuan(-1);
        }

        /**
         * 初始化代金券
         * @param useQuanNum
         */
        public void initDaiJinQuan(int useQuanNum){
            groupDaiJinQuan.needPay = groupChaoJiGouWuQuan.getAfterNeed();
            double premiteriQuanPrice = groupChaoJiGouWuQuan.getAfterNeed();//获得优惠券后面可以用的金额,
            //需要算一下这里用了多少钱现在的价钱小于这块计算除差集的可以用的金额
            double quanNeedPay = (premiteriQuanPrice>groupDaiJinQuan.maxMoney?groupDaiJinQuan.maxMoney:premiteriQuanPrice);
            // For this and the later steps the UI passes useQuanNum already converted to 0.01
            // units.
            initQuan(quanNeedPay,daijinquan,useQuanNum);
            initYue(-1);
        }

        /**
         * 初始化余额
         * @param useQuanNum
         */
        public void initYue(int useQuanNum){
            // No maxMoney cap here: the balance source is offered everything the cash voucher step
            // left.
            groupYue.needPay = groupDaiJinQuan.getAfterNeed();
            initQuan(groupDaiJinQuan.getAfterNeed(),yue_yue,useQuanNum);
            initZhiDian(-1);
        }

        /**
         * 初始化支点星
         * @param useQuanNum
         */
        public void initZhiDian(int useQuanNum){
            // The 支点 source covers only what the balance source left.
            double quanNeedPay = yue_yue.moneyNeedAfter;//这里是余额后面需要支付的钱
            initQuan(quanNeedPay,yue_aixingquan,useQuanNum);
            initJiFen(-1);
        }

        /**
         * 初始化积分
         * @param useQuanNum
         */
        public void initJiFen(int useQuanNum){
            double quanNeedPay = yue_aixingquan.moneyNeedAfter;//这里是支点后面后面的钱
            // Last source; whatever it leaves is what getResultServerMap reports for third-party
            // payment.
            initQuan(quanNeedPay,yue_cmai,useQuanNum);
            // Every chain run ends here, so each change prints a full log.
            print();
        }

        /**
         * Computes one source's spent count from the money offered, without writing to the Quan;
         * ZhiFuBean.initQuan copies the results back.
         */
        public static class ComputeQuan{
            Quan quan;
            public double moneyNeedAfterQuan;//后面余的钱,用于给下一项进行初始化用
            public int useQuan;//使用掉的张数
            public int yueQuan;//原始有多少张
            public double quanMaxMoney;//最大可使用的钱
            public double quanPrice;//一张卷的价格

            public ComputeQuan(double maxMoney, Quan quan, int useQuanNum){
                this.yueQuan = quan.yue;
                this.quanMaxMoney = maxMoney;
                this.quanPrice = quan.price;
                this.quan = quan;
                initQuan(useQuanNum);
            }


            /**
             * 初始化单项
             * @param useQuanNum
             */
            public void initQuan(int useQuanNum){
                // Negative request: take the ceiling of offered / price, with a 0.000001 tolerance
                // so a quotient like 1000.0000001 stays 1000; e.g. offered 10 at price 3.86 gives
                // 2.59, so 3 units.
                if(useQuanNum < 0){
                    useQuan =(int)(quanMaxMoney/quanPrice);
                    double aa = quanMaxMoney/quanPrice - useQuan;
                    if(Math.abs(aa) > 0.000001){
                        useQuan++;
                    }
                }else if(useQuanNum > 0){
                    useQuan = useQuanNum;
                    int toMaxMoneyNeedCount = (int)(quanMaxMoney/quanPrice);
                    double aa = (quanMaxMoney/quanPrice) - toMaxMoneyNeedCount;
                    if(Math.abs(aa) > 0.000001){
                        toMaxMoneyNeedCount++;
                    }
                    if(useQuan>=toMaxMoneyNeedCount){
                        useQuan = toMaxMoneyNeedCount;
                    }
                }

                // Then cap by the held count, so the result may cover less than was offered.
                if(useQuan >= yueQuan){//如果已使用的数量超过了可使用数量,就使用最大可使用数量,这里是以使用来界定的,如设置以0可以来界定
                    useQuan = yueQuan;
                }
                // A set maxCanUse caps the count at its unit equivalent, truncated to int.
                if(quan.maxCanUse != 0){
                    int maxCanUseCount = (int) MathTool.chu(quan.maxCanUse , quan.price);
                    if(useQuan > maxCanUseCount){
                        useQuan = maxCanUseCount;
                    }
                }

                // Leftover offer after spending, floored at 0 because the ceiling count can
                // overshoot; e.g. offered 10, three units at 3.86 spend 11.58 and leave 0.
                moneyNeedAfterQuan = quanMaxMoney - useQuan*quanPrice;
                if(moneyNeedAfterQuan < 0){
                    moneyNeedAfterQuan = 0;
                }
                moneyNeedAfterQuan = Double.valueOf(MathTool.get2num(""+moneyNeedAfterQuan));
            }

        }

        /**
         * 初始化一个券,计算所有的东西
         * @param maxMoney 最大可使用的钱
         * @param quan 券对象
         * @param useQuanNum 使用数量初始值 为0就是全不用
         */
        public static void initQuan(double maxMoney, Quan quan, int useQuanNum){
            // A disabled source is forced to 0 units, so its whole offer passes to the next step.
            if(!quan.canUse){
                useQuanNum = 0;
            }
            ComputeQuan computeQuan = new ComputeQuan(maxMoney,quan,useQuanNum);
            // Only useQuan and moneyNeedAfter are written back to the Quan.
            quan.useQuan = computeQuan.useQuan;
            quan.moneyNeedAfter = computeQuan.moneyNeedAfterQuan;
        }


        /**
         * 获得返回给服务端的交易信息Mapping,交易额,key 请求json的key
         * @return  key 请求json的key, value,使用额
         */
        public Map<String,String> getResultServerMap(){
            // Keyed by serverKey, so sources sharing a key overwrite each other and the last in
            // getUseQuanList order wins.
            Map<String,String> map = new HashMap<String, String>();
            //首先载入券的的mapping
            for(Quan quan:getUseQuanList()){
                map.put(quan.serverKey,""+quan.getRealUseMoney());
            }
            // What the last source could not cover goes under the key "third" only when
            // third-party payment is enabled.
            if(yue_cmai.moneyNeedAfter>0 && use3fang){//交由服务端去做这些东西
                map.put("third",""+yue_cmai.moneyNeedAfter);
            }
            return  map;
        }

        /**
         * 获得使用的券的所有显示名称 用+连接
         * @return
         */
        public StringBuffer getResultUseNameString(){
            // Each name is preceded by "+", so the result starts with "+" when anything is used
            // and is empty otherwise.
            StringBuffer buffer = new StringBuffer();
            for(Quan quan:getUseQuanList()){
                buffer.append("+").append(quan.name);
            }
            return buffer;
        }

        /**
         * 获得使用的券列表
         * @return
         */
        public List<Quan> getUseQuanList(){
            List<Quan> result = new ArrayList<Quan>();
            // The first four sources are tested by unit count, the 0.01-priced ones by money
            // covered; the list keeps chain order.
            if(tihuoquan.useQuan > 0){
                result.add(tihuoquan);
            }
            if(gouwuquan.useQuan > 0){
                result.add(gouwuquan);
            }
            if(youhuiquanPuTong.useQuan > 0){
                result.add(youhuiquanPuTong);
            }

            if(chaojiGouWuQuan.useQuan > 0){
                result.add(chaojiGouWuQuan);
            }
            if(daijinquan.getRealUseMoney() > 0){
                result.add(daijinquan);
            }
            if(yue_yue.getRealUseMoney() > 0){
                result.add(yue_yue);
            }
            if(yue_aixingquan.getRealUseMoney() > 0){
                result.add(yue_aixingquan);
            }
            if(yue_cmai.getRealUseMoney() > 0){
                result.add(yue_cmai);
            }

            return result;
        }

        /**
         * Logs each step's count, money covered and what it left, in chain order.
         */
        public void print(){
            log("使用提货券"+tihuoquan.useQuan+"  "+tihuoquan.getRealUseMoney());
            log("使用提货券 后还差 券金额："+tihuoquan.moneyNeedAfter);
            log("使用购物券"+gouwuquan.useQuan+"  "+gouwuquan.getRealUseMoney());
            log("使用购物券 后还差 券金额："+gouwuquan.moneyNeedAfter);
            log("使用  提货券+购物券后还差"+groupGouWuQuan.getAfterNeed());
            log("-----------------------------------------------------------------------------------------------------");
            log("使用普通优惠券券"+youhuiquanPuTong.useQuan+"  "+youhuiquanPuTong.getRealUseMoney());
            log("使用普通优惠券券 后还差 券金额："+youhuiquanPuTong.moneyNeedAfter);
            log("使用  普通优惠券券 后还差"+groupYouHuiQuan.getAfterNeed());
            log("-----------------------------------------------------------------------------------------------------");
            log("使用 超级购物券券"+chaojiGouWuQuan.useQuan+"  "+chaojiGouWuQuan.getRealUseMoney());
            log("使用 超级购物券券 后还差 券金额："+chaojiGouWuQuan.moneyNeedAfter);
            log("使用 超级购物券券 后还差"+groupChaoJiGouWuQuan.getAfterNeed());

            log("-----------------------------------------------------------------------------------------------------");

            log("使用代金券："+daijinquan.getRealUseMoney());
            log("使用代金券后后还差 券金额："+daijinquan.moneyNeedAfter);
            log("使用代金券 后还差"+groupDaiJinQuan.getAfterNeed());
            log("-----------------------------------------------------------------------------------------------------");

            log("使用余额："+yue_yue.getRealUseMoney());
            log("使用余额后还差："+yue_yue.moneyNeedAfter);
            log("使用支点："+yue_aixingquan.getRealUseMoney());
            log("使用支点后还差："+yue_aixingquan.moneyNeedAfter);
            log("使用积分："+yue_cmai.getRealUseMoney());
            log("使用积分后还差："+yue_cmai.moneyNeedAfter);

            // Sum of money covered by every group, set against the order amount; any third-party
            // remainder is not included.
            log("实际支付"+(groupGouWuQuan.getAfterRealUse()
                            +groupYouHuiQuan.getAfterRealUse()
                            +groupChaoJiGouWuQuan.getAfterRealUse()
                            +groupYue.getAfterRealUse()
                            +groupDaiJinQuan.getAfterRealUse()
                    )+"  需要支付"+allMoney
            );

        }
        /**
         * Prints the arguments as one array string on standard output.
         */
        public void log(Object... objs){
            System.out.println(Arrays.toString(objs));
        }
    }
}
