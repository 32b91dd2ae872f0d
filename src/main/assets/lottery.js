// The bet count of the official plays of the time-lottery (SSC) screens. LotteryWebHelper loads
// this into a WebView and calls showMsgInAndroid(method, numbers): method is the play's count
// function ("ssc::dwd" as "ssc_dwd"), numbers its picks, positions split by "|", the numbers of a
// position by ",", "-" for a position without picks. The count goes back through myjs.showJavaMsg.

function positions(numbers) {
    return String(numbers).split('|').map(function (position) {
        return position === '-' || position === '' ? [] : position.split(',');
    });
}

var counters = {
    // 定位胆: each number picked at any position is one bet.
    ssc_dwd: function (picks) {
        return picks.reduce(function (count, position) {
            return count + position.length;
        }, 0);
    },
    // 前二直选: a number of the first position with a number of the second.
    ssc_qezx: function (picks) {
        return picks.length < 2 ? 0 : picks[0].length * picks[1].length;
    }
};

function showMsgInAndroid(method, numbers) {
    var counter = counters[method];
    myjs.showJavaMsg(String(counter ? counter(positions(numbers)) : 0));
}
