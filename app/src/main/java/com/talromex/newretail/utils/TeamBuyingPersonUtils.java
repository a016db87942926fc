/*
 * Builds the avatar slots for a team-buying group from a TeamBuyingDetailsDTO: one LeftPerson per
 * slot, up to four, plus a flag set when the team size exceeds three. The current user's avatar is
 * placed first by inserting it into the DTO's own member list, and joined members fill the slots
 * that follow.
 */
package com.talromex.newretail.utils;

import com.talromex.newretail.model.LeftPerson;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingJoinMbrDTO;

import java.util.ArrayList;
import java.util.List;

public class TeamBuyingPersonUtils {
    private static TeamBuyingPersonUtils teamBuyingPersonUtils;

    private TeamBuyingPersonUtils() {
    }

    /**
     * Created lazily on the first call and reused afterwards; the instance holds no state of its
     * own.
     */
    public static TeamBuyingPersonUtils getInstance() {
        if (teamBuyingPersonUtils == null) {
            teamBuyingPersonUtils = new TeamBuyingPersonUtils();
        }
        return teamBuyingPersonUtils;
    }

    public class TeamBuyingReturnBean {
        private List<LeftPerson> lefPersons;
        private boolean isOverCount;//多于三人时为true

        public List<LeftPerson> getLefPersons() {
            return lefPersons;
        }

        public void setLefPersons(List<LeftPerson> lefPersons) {
            this.lefPersons = lefPersons;
        }

        public boolean isOverCount() {
            return isOverCount;
        }

        public void setOverCount(boolean overCount) {
            isOverCount = overCount;
        }
    }

    public TeamBuyingReturnBean getReturnData(TeamBuyingDetailsDTO joinBranchDTO) {
        TeamBuyingReturnBean personBean = new TeamBuyingReturnBean();
        int teamCnt = 1;
        boolean isLeftOverCount = false;
        List<LeftPerson> leftPersonList = new ArrayList<>();
        // A null DTO or a null team size returns an empty list with isOverCount false, and the
        // starting teamCnt of 1 is never used.
        if (joinBranchDTO != null && joinBranchDTO.getTeamMemberCount() != null) {
            teamCnt = joinBranchDTO.getTeamMemberCount();
            //只要四个
            if (teamCnt > 3) {
                // For example, a team size of 6 gives four slots with isOverCount true, while a
                // team size of 3 gives three slots.
                isLeftOverCount = true;
                teamCnt = 4;
            }
            TeamBuyingJoinMbrDTO mbrDTO = new TeamBuyingJoinMbrDTO();
            if (TextUtil.isValid(joinBranchDTO.getAvatar())) {
                mbrDTO.setAvatar(joinBranchDTO.getAvatar());
            } else {
                mbrDTO.setAvatar("demo");
            }
            // This mutates the caller's DTO: the member list is created if absent, and the user's
            // entry is inserted at index 0, shifting joined members one place along.
            if (joinBranchDTO.getJoinMbrs() == null) {
                joinBranchDTO.setJoinMbrs(new ArrayList<>());
            }
            //加入自己
            joinBranchDTO.getJoinMbrs().add(0, mbrDTO);
            TeamBuyingJoinMbrDTO joinMbrDTO;
            for (int i = 1; i <= teamCnt; i++) {
                LeftPerson person = new LeftPerson();
                // Slot i is filled only while i does not exceed joinMemberCount, taking
                // joinMbrs[i-1]'s avatar when present and non-blank and "demo" otherwise; later
                // slots get a LeftPerson with no icon. For example, team size 5, joinMemberCount 2
                // and list [self, A] give avatars in slots 1–2 and empty slots 3–4.
                if (joinBranchDTO.getJoinMemberCount() != null && i <= joinBranchDTO.getJoinMemberCount()) {
                    if (i - 1 < joinBranchDTO.getJoinMbrs().size()) {
                        joinMbrDTO = joinBranchDTO.getJoinMbrs().get(i - 1);

                        if (joinMbrDTO != null && TextUtil.isValid(joinMbrDTO.getAvatar())) {
                            person.setIconUrl(joinMbrDTO.getAvatar());
                            leftPersonList.add(person);
                            continue;
                        }
                    }
                    person.setIconUrl("demo");
                }
                leftPersonList.add(person);
            }
        }
        personBean.setLefPersons(leftPersonList);
        personBean.setOverCount(isLeftOverCount);
        return personBean;
    }
}
